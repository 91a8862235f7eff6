/*
 * Renders a VideoBean as an ad tile inside the player screen's grouped lists. It reuses the home
 * ad layout and follows the same steps as the home ad binder. The holder binds and rounds its
 * views; each bind sets the ad area's height from the screen width, loads the image, toggles the
 * title and starts playback of the bean on tap. The height numerator comes from the config's
 * player ad height, read once in the Activity constructor.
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

public class PlayerAdItemViewBinder extends ItemViewBinder<VideoBean, PlayerAdItemViewBinder.VideoItemViewHolder> {

    Activity activity;
    ConfigBean config;

    public PlayerAdItemViewBinder(){

    }

    /**
     * Only this constructor fills activity and config, and both are read during binding.
     */
    public PlayerAdItemViewBinder(Activity activity){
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
        // The default height is screen width * 6 / 30 in integer math, for example 1080*6/30 = 216
        // px on a 1080 px wide screen.
        FrameLayout.LayoutParams rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*6/30);

        try {
            // A configured player height replaces the 6; for example "12" on a 1080 px screen
            // gives 1080*12/30 = 432 px. A non-integer string makes Integer.valueOf throw, and the
            // catch restores the default.
            if (config!=null&&!StringUtils.isEmpty(config.getPlayerItemAdHeight())){
                rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*Integer.valueOf(config.getPlayerItemAdHeight())/30);
            }
        }catch (Exception e){
            rlParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels*6/30);
        }

        holder.rlAd.setLayoutParams(rlParams);

        holder.ivPic.loadUrl(bean.getImgUrl());
        // Visibility is set in both branches so that a recycled holder does not keep the hidden
        // state of a previous item without a title.
        if (StringUtils.isEmpty(bean.getTitle())){
            holder.tvName.setVisibility(View.GONE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getTitle());
        }
        // The listener is replaced on each bind so that a tap plays the bean currently shown.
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
            // Card rounding is applied once per holder, after ButterKnife has assigned adCard.
            RoundViewUtils.loadCardView(adCard);
        }
    }

}
