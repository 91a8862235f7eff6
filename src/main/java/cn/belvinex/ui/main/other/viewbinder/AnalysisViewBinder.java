/*
 * Renders one AnalysisItem as a titled section whose body is a nested grid of AnalysisBean cells.
 * onBindViewHolder hides the title row when both the name and the picture are empty, then picks a
 * cell binder and a grid. Ad sections use MoreAdItemViewBinder with one column for a single entry
 * or two columns for more. Normal sections use AnalysisItemViewBinder with item.getNum() columns,
 * or the holder's four when that is 0. Each bind builds a fresh CommonAdapter, fills it with the
 * section's beans and attaches it, and lastShownAnimationPosition, shared by all rows of this
 * binder, lets each position slide in only the first time it appears.
 */
package cn.belvinex.ui.main.other.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.DisplayUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.ui.common.decoration.VideoItemDecoration;
import cn.belvinex.util.RoundViewUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class AnalysisViewBinder extends ItemViewBinder<AnalysisItem, AnalysisViewBinder.TvClassViewHolder> {

    Activity activity;
    /**
     * Highest adapter position animated so far; -1 means none yet, so position 0 animates on its
     * first bind.
     */
    private int lastShownAnimationPosition = -1;

    public AnalysisViewBinder(Activity activity) {
        this.activity = activity;
    }

    public AnalysisViewBinder() {
    }

    @NonNull
    @Override
    public TvClassViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_analysis, parent, false);
        return new TvClassViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TvClassViewHolder holder, @NonNull AnalysisItem item) {
        // The holder is marked non-recyclable. Each bind adds another item decoration to
        // rvAnalysis, so a holder rebound in place drops the old one first.
        holder.setIsRecyclable(false);
        while (holder.rvAnalysis.getItemDecorationCount() > 0) {
            holder.rvAnalysis.removeItemDecorationAt(0);
        }
        // A num of 0 skips this, since a GridLayoutManager needs at least one span.
        if (item.getNum() != 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, item.getNum());
            holder.rvAnalysis.setLayoutManager(gridLayoutManager);
        }
        if (!StringUtils.isEmpty(item.getItemPic())) {
            holder.titleImg.loadUrl(item.getItemPic());
        }
        holder.titleName.setText(item.getItemName());
        // A new adapter for each bind, so cells from an item previously bound to this holder never
        // carry over.
        holder.commonAdapter = new CommonAdapter();
        // The title row is hidden only when the name and the picture are both empty; either one
        // alone keeps it visible.
        if (StringUtils.isEmpty(item.getItemName()) && StringUtils.isEmpty(item.getItemPic())) {
            holder.rlItemTitle.setVisibility(View.GONE);
        } else {
            holder.rlItemTitle.setVisibility(View.VISIBLE);
        }
        //广告
        if (item.isAd()) {
            // Ad sections get no padding and a transparent card, so only the ad cells show.
            holder.rvAnalysis.setPadding(0, 0, 0, 0);
            holder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.commonAdapter.register(AnalysisBean.class, new MoreAdItemViewBinder(activity));
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            // Exactly one entry gives one span and more than one gives two; with null or empty
            // data neither branch runs, no decoration is added, and the layout manager set earlier
            // stays.
            if (item.getAnalysisData() != null && item.getAnalysisData().size() == 1) {
                holder.rvAnalysis.setLayoutManager(layoutManager);
                holder.rvAnalysis.addItemDecoration(new VideoItemDecoration(layoutManager.getSpanSizeLookup(), 1, true));
            } else if (item.getAnalysisData() != null && item.getAnalysisData().size() > 1) {
                GridLayoutManager layoutManager2 = new GridLayoutManager(activity, 2);
                holder.rvAnalysis.setLayoutManager(layoutManager2);
                holder.rvAnalysis.addItemDecoration(new VideoItemDecoration(layoutManager2.getSpanSizeLookup(), 2, true));
            }
        } else {
            // Normal sections set the card color and 2dp side padding explicitly, which undoes
            // anything an ad bind left on this holder.
            holder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.common_card_color));
            holder.rvAnalysis.setPadding(DisplayUtils.dip2px(2f), 0, DisplayUtils.dip2px(2f), 0);
            holder.commonAdapter.register(AnalysisBean.class, new AnalysisItemViewBinder(activity));
            if (item.getNum() != 0) {
                GridLayoutManager layoutManager = new GridLayoutManager(activity, item.getNum());
                holder.rvAnalysis.setLayoutManager(layoutManager);
                // The grid and the decoration take the same column count, so the spacing matches
                // the grid; for example, num 3 gives three columns.
                holder.rvAnalysis.addItemDecoration(new VideoItemDecoration(layoutManager.getSpanSizeLookup(), item.getNum()));
            } else {
                // When num is 0, SPAN_COUNT gives four columns.
                GridLayoutManager layoutManager3 = new GridLayoutManager(activity, holder.SPAN_COUNT);
                holder.rvAnalysis.setLayoutManager(layoutManager3);
                holder.rvAnalysis.addItemDecoration(new VideoItemDecoration(layoutManager3.getSpanSizeLookup(), holder.SPAN_COUNT));
            }
        }
        // Attached after the cell binder is registered; the items are added next, and
        // notifyDataSetChanged makes the grid draw them.
        holder.rvAnalysis.setAdapter(holder.commonAdapter);
        Items items = new Items();
        // A null list leaves the section empty.
        if (item.getAnalysisData() != null) {
            items.addAll(item.getAnalysisData());
        }
        holder.commonAdapter.addItems(items);
        holder.commonAdapter.notifyDataSetChanged();
        // getBindingAdapterPosition can return NO_POSITION (-1), which never exceeds
        // lastShownAnimationPosition, so no animation runs in that case.
        setAnimation(holder.itemView, holder.getBindingAdapterPosition());
    }

    private void setAnimation(View viewToAnimate, int position) {
        // 如果当前的position大于上一个显示的position就执行显示动画，也就是第一次显示的会执行
        //否则是已经显示过了，不再执行动画效果
        if (position > lastShownAnimationPosition) {
            // Uses the platform's slide-in-from-bottom animation for the whole row.
            Animation animation = AnimationUtils.makeInChildBottomAnimation(viewToAnimate.getContext());
            viewToAnimate.startAnimation(animation);
            lastShownAnimationPosition = position;
        }
    }

    public class TvClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.rl_item_title)
        RelativeLayout rlItemTitle;
        @BindView(R.id.title_img)
        MyImageView titleImg;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.rv_analysis)
        RecyclerView rvAnalysis;
        /**
         * Column count used when an item's num is 0; it belongs to the holder, not the item.
         */
        private int SPAN_COUNT = 4; // 4列GridView
        /**
         * Replaced on every bind; only the newest one is attached to rvAnalysis.
         */
        CommonAdapter commonAdapter;

        public TvClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
