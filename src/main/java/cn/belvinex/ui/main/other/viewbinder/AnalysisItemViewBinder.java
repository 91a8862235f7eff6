/*
 * Renders one AnalysisBean as a card with a picture and a name in a MultiType list, and opens
 * AnalysisWebViewActivity for that bean when the card is tapped. onCreateViewHolder inflates
 * item_analysis_detail into a TvItemViewHolder, whose constructor binds its views and rounds the
 * card. onBindViewHolder then fills the views and sets the click listener.
 */
package cn.belvinex.ui.main.other.viewbinder;

import android.app.Activity;
import android.content.Intent;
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
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.ui.analysis.AnalysisWebViewActivity;
import cn.belvinex.util.RoundViewUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AnalysisItemViewBinder extends ItemViewBinder<AnalysisBean, AnalysisItemViewBinder.TvItemViewHolder> {

    /**
     * Stays null when the no-argument constructor is used; the click listener needs it to build
     * and start the intent.
     */
    Activity activity;

    public AnalysisItemViewBinder(Activity activity) {
        this.activity = activity;
    }

    public AnalysisItemViewBinder() {
    }

    @NonNull
    @Override
    public TvItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_analysis_detail, parent, false);
        return new TvItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TvItemViewHolder holder, @NonNull AnalysisBean bean) {
        holder.ivPic.loadUrl(bean.getImgUrl());
        holder.tvName.setText(bean.getName());
        // The listener captures this bean and is replaced on every bind, so a reused row opens the
        // bean most recently bound to it.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AnalysisWebViewActivity.class);
            // Both the bean itself and its url are sent, under the keys analysisBean and url.
            intent.putExtra("analysisBean",bean);
            intent.putExtra("url",bean.getUrl());
            activity.startActivity(intent);
        });

    }

    public class TvItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.iv_pic)
        MyImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public TvItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views must be bound first, since loadCardView works on the cardView field.
            ButterKnife.bind(this,itemView);
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
