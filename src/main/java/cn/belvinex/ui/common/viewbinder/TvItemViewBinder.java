/*
 * Draws one TvBean as a card with a picture and a name inside a section's inner grid, and starts
 * playback of that entry when the card is tapped. TvClassViewBinder registers it for normal
 * sections. Each created holder gets its card shaped once in the constructor, and each bind only
 * refreshes the content and the click listener.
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

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

public class TvItemViewBinder extends ItemViewBinder<TvBean, TvItemViewBinder.TvItemViewHolder> {
    Activity activity;

    public TvItemViewBinder() {
    }

    public TvItemViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public TvItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tv_video_item, parent, false);
        return new TvItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TvItemViewHolder holder, @NonNull TvBean data) {
        holder.ivPic.loadPreview(data.getImgUrl());
        holder.tvName.setText(data.getName());
        // A TextView must be selected for a marquee ellipsize to scroll, so this keeps long names
        // moving if the layout uses one.
        holder.tvName.setSelected(true);
        // The listener is replaced on every bind, so a reused holder plays the entry it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(v -> {
            StartPlayUtil.play(data);
        });
    }


    public class TvItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        MyImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.card_view)
        CardView cardView;


        public TvItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //加载圆角cardview
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
