/*
 * Draws one VideoBean as a banner card with a slide picture, a name and a description, and opens
 * playback for it when tapped. VideoClassViewBinder registers it for banner sections. Each holder
 * shapes its two cards once at creation, while each bind only refreshes the content and the click
 * listener.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页横幅视频item
 */
public class VideoItem2ViewBinder extends ItemViewBinder<VideoBean, VideoItem2ViewBinder.VideoItemViewHolder> {
    Activity activity;

    public VideoItem2ViewBinder() {
    }

    public VideoItem2ViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_video_item2, parent, false);
        return new VideoItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoItemViewHolder holder, @NonNull VideoBean data) {
        holder.ivPic.loadUrl(data.getVodPicSlide());
        holder.tvName.setText(data.getVodName());
        // The description prefers the tag, then the remarks, and is hidden when both are empty;
        // for example, an entry with no tag but with remarks shows the remarks.
        if (StringUtils.isEmpty(data.getVodTag())) {
            if (StringUtils.isEmpty(data.getVodRemarks())) {
                holder.tvDesc.setVisibility(View.GONE);
            }else {
                holder.tvDesc.setText(data.getVodRemarks());
                // Visibility is set on both shown paths because a reused holder may still be GONE
                // from an earlier entry.
                holder.tvDesc.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvDesc.setText(data.getVodTag());
            holder.tvDesc.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's data and is replaced on each bind, so a tap plays the
        // entry now displayed.
        holder.itemView.setOnClickListener(v -> {
            //点击海报跳转到播放页面
            StartPlayUtil.play(activity, data);
        });
    }


    /**
     * Holds the views that ButterKnife finds; both cards are shaped once here, so binds never
     * repeat that work.
     */
    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        MyImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.img_card_view)
        CardView imgCardView;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //加载圆角cardview
            RoundViewUtils.loadCardView(cardView);
            //加载非圆角cardview
            RoundViewUtils.loadNoCardView(imgCardView);
        }
    }
}
