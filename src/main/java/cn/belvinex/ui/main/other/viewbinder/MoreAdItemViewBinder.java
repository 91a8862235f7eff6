/*
 * Renders an AnalysisBean as an ad cell whose height scales with screen width and which starts
 * playback through StartPlayUtil when tapped. The constructor reads the config once with
 * DataDecryptUtils.getConfig(), and each bind uses its moreItemAdHeight to size the ad box.
 * onCreateViewHolder inflates home_ad_item into a MoreItemViewHolder that rounds its card.
 * onBindViewHolder sizes the box, loads the image, shows the title only when there is one, and
 * installs the click listener.
 */
package cn.belvinex.ui.main.other.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

public class MoreAdItemViewBinder extends ItemViewBinder<AnalysisBean, MoreAdItemViewBinder.MoreItemViewHolder> {

    Activity activity;
    /**
     * Null when the no-argument constructor is used or getConfig returns null; binding then keeps
     * the 6/30 default height.
     */
    ConfigBean config;

    public MoreAdItemViewBinder(Activity activity) {
        this.activity = activity;
        config = DataDecryptUtils.getConfig();
    }

    public MoreAdItemViewBinder() {
    }

    @NonNull
    @Override
    public MoreItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_ad_item, parent, false);
        return new MoreItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreItemViewHolder holder, @NonNull AnalysisBean bean) {
        // Default height is 6/30 of the screen width, e.g. 1080px wide gives 216px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels * 6 / 30);
        try {
            // moreItemAdHeight counts thirtieths of the screen width; for example, 9 on a
            // 1080px-wide screen gives 1080 * 9 / 30 = 324px.
            if (config != null && !StringUtils.isEmpty(config.getMoreItemAdHeight())) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels
                        * Integer.valueOf(config.getMoreItemAdHeight()) / 30);
            }
        } catch (Exception e) {
            // If moreItemAdHeight is not an integer, Integer.valueOf throws and the 6/30 default
            // is restored here.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().widthPixels * 6 / 30);
        }
        holder.rlAd.setLayoutParams(layoutParams);
        holder.ivPic.loadUrl(bean.getImgUrl());
        // An empty title hides the text view; VISIBLE is set again explicitly because the holder
        // may have been hidden by an earlier bind.
        if (StringUtils.isEmpty(bean.getTitle())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getTitle());
        }
        holder.itemView.setOnClickListener(v -> {
            // The VideoBean is built from the cell's fields at tap time. Any exception from
            // building it or from StartPlayUtil.play is caught and shown as a short toast instead
            // of propagating.
            VideoBean videoBean = null;
            try {
                videoBean = new VideoBean(bean.isAd(), bean.getTitle(), bean.getImgUrl(), bean.getValue(),
                        bean.getCopyValue(), bean.getType(), bean.getSort());
                StartPlayUtil.play(activity, videoBean);
            } catch (Exception e) {
                ToastUtils.showShort("数据异常!");
            }
        });
    }

    public class MoreItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_card)
        CardView cardView;
        @BindView(R.id.rl_ad)
        RelativeLayout rlAd;
        @BindView(R.id.iv_pic)
        MyImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MoreItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rounds the card once per holder, after the views are bound.
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
