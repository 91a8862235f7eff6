/*
 * Renders a VideoBean as a single ad tile in a multi-type RecyclerView list. onCreateViewHolder
 * inflates the ad layout, and the holder binds and rounds its views. onBindViewHolder then sizes
 * the ad area from the screen width, loads the image, shows or hides the title, and makes the tile
 * start playback of the bean when tapped. The height ratio comes from the config read once in the
 * Activity constructor.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HomeAdItemViewBinder extends ItemViewBinder<VideoBean, HomeAdItemViewBinder.VideoItemViewHolder> {

    Activity activity;
    ConfigBean config;

    public HomeAdItemViewBinder(){

    }

    /**
     * Only this constructor sets activity and config, and binding reads both.
     */
    public HomeAdItemViewBinder(Activity activity){
        this.activity=activity;
        config= DataDecryptUtils.getConfig();
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_ad_item, parent, false);
        return new VideoItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, final VideoBean bean) {
        // The default height is six thirtieths of the screen width in pixels; on a 1080 px wide
        // screen that is 1080*6/30 = 216 px. The multiplication happens before the integer
        // division, so the fraction is not truncated to zero.
        FrameLayout.LayoutParams rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*6/30);

        try {
            // A configured value replaces the 6 as the numerator over 30; for example "9" on a
            // 1080 px screen gives 1080*9/30 = 324 px. A value that is not an integer makes
            // Integer.valueOf throw, and the catch falls back to the default.
            if (config!=null&&!StringUtils.isEmpty(config.getHomeItemAdHeight())){
                rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*Integer.valueOf(config.getHomeItemAdHeight())/30);
            }
        }catch (Exception e){
            rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*6/30);
        }

        holder.rlAd.setLayoutParams(rlParams);

        holder.ivPic.loadUrl(bean.getImgUrl());
        // The title is hidden when null or empty and made visible otherwise, because a recycled
        // holder may still carry GONE from an earlier item.
        if (StringUtils.isEmpty(bean.getTitle())){
            holder.tvName.setVisibility(View.GONE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getTitle());
        }
        // A new listener is set on every bind and captures the current bean, so a recycled holder
        // opens the item it now shows.
        holder.itemView.setOnClickListener(v -> StartPlayUtil.play(activity, bean));
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_card)
        CardView adCard;
        @BindView(R.id.rl_ad)
        RelativeLayout rlAd;
        @BindView(R.id.iv_pic)
        MyImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rounding runs once per holder, after ButterKnife has filled adCard, rather than on
            // every bind.
            RoundViewUtils.loadCardView(adCard);
        }
    }

}
