package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页三列视频item: poster, name and remarks; a tap opens the video.
 */
public class VideoItem3ViewBinder extends ItemViewBinder<VideoBean, VideoItem3ViewBinder.VideoItemViewHolder> {
    Activity activity;

    public VideoItem3ViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The root of home_video_item2 must be a CardView, because the holder casts it.
        return new VideoItemViewHolder(inflater.inflate(R.layout.home_video_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoItemViewHolder holder, @NonNull VideoBean data) {
        // The slide picture URL is loaded here.
        holder.ivPic.loadUrl(data.getVodPicSlide());
        holder.tvName.setText(data.getVodName());
        holder.tvDesc.setText(data.getVodRemarks());
        // The listener is set on every bind, so a reused holder opens the video bound now, not the
        // earlier one.
        holder.itemView.setOnClickListener(v -> StartPlayUtil.play(activity, data));
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        MyImageView ivPic;
        TextView tvName;
        TextView tvDesc;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            // Card styling is done once per holder, not on every bind.
            RoundViewUtils.loadCardView((CardView) itemView);
            RoundViewUtils.loadNoCardView(itemView.findViewById(R.id.img_card_view));
        }
    }
}
