/*
 * Renders one titled section of a list as a header with picture and name above a nested grid of
 * TvBean entries. The outer list calls onCreateViewHolder to inflate the row and onBindViewHolder
 * to fill it. Each bind builds a fresh CommonAdapter and grid for the holder's inner RecyclerView,
 * choosing ad or normal entry binders and the column count from the TvItem. The binder keeps one
 * counter shared by every row it binds, so the entrance animation plays only as rows at new,
 * higher positions appear.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.DisplayUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.ui.common.decoration.VideoItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class TvClassViewBinder extends ItemViewBinder<TvItem, TvClassViewBinder.TvClassViewHolder> {
    /**
     * This is passed to each inner binder and used as the context of every GridLayoutManager; the
     * no-argument constructor leaves it null.
     */
    Activity activity;

    public TvClassViewBinder() {
    }

    public TvClassViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public TvClassViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tv_video_view, parent, false);
        return new TvClassViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TvClassViewHolder holder, @NonNull TvItem tvItem) {
        // This holder is kept out of recycling because each bind builds a new adapter, layout
        // manager and decoration for the nested list; a rebind in place drops the old decoration.
        holder.setIsRecyclable(false);
        // Indexes shift after each removal, so index 0 is removed until the count reaches zero.
        while (holder.rvVideo.getItemDecorationCount() > 0) {
            holder.rvVideo.removeItemDecorationAt(0);
        }
        holder.titleImg.loadUrl(tvItem.getItemPic());
        holder.titleName.setText(tvItem.getItemName());
        // A new adapter per bind means no items or binder registrations from an earlier TvItem
        // carry over.
        holder.commonAdapter = new CommonAdapter();
        //如果电影项目或者名字不为空，展示此行内容，否则隐藏此行
        if (StringUtils.isEmpty(tvItem.getItemName()) && StringUtils.isEmpty(tvItem.getItemPic()))
            holder.rlItemTitle.setVisibility(View.GONE);
        else
            holder.rlItemTitle.setVisibility(View.VISIBLE);
        // Ad sections get no side padding and a column count chosen by list size: one entry gets a
        // single full-width column, and two or more get two columns, so five ads take three rows
        // with the last half full. With a null or empty list neither branch runs, so no layout
        // manager or decoration is added here.
        if (tvItem.isAd()) {
            holder.rvVideo.setPadding(0, 0, 0, 0);
            holder.commonAdapter.register(TvBean.class, new TvAdItemViewBinder(activity));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            if (tvItem.getTvList() != null && tvItem.getTvList().size() == 1) {
                holder.rvVideo.setLayoutManager(gridLayoutManager);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), 1, true));
            } else if (tvItem.getTvList() != null && tvItem.getTvList().size() > 1) {
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
                holder.rvVideo.setLayoutManager(gridLayoutManager2);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager2.getSpanSizeLookup(), 2, true));
            }
        } else {
            // Normal sections use TvItemViewBinder and take their column count from getNum,
            // falling back to the holder's SPAN_COUNT of 4 when it is 0. For example, getNum 3
            // lays out six entries as two rows of three.
            holder.rvVideo.setPadding(DisplayUtils.dip2px(2), 0, DisplayUtils.dip2px(2), 0);
            holder.commonAdapter.register(TvBean.class, new TvItemViewBinder(activity));
            if (tvItem.getNum() != 0) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, tvItem.getNum());
                holder.rvVideo.setLayoutManager(gridLayoutManager);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), tvItem.getNum()));
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, holder.SPAN_COUNT);
                holder.rvVideo.setLayoutManager(gridLayoutManager);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), holder.SPAN_COUNT));
            }
        }
        // Registration above happens before the adapter is attached and items are added, so every
        // TvBean row has a binder when it is created.
        holder.rvVideo.setAdapter(holder.commonAdapter);
        Items items = new Items();
        if (tvItem.getTvList() != null) {
            items.addAll(tvItem.getTvList());
        }
        holder.commonAdapter.addItems(items);
        holder.commonAdapter.notifyDataSetChanged();
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the holder
        // has no adapter position. Since -1 is never above the counter, no animation runs in that
        // case.
        setAnimation(holder.itemView, holder.getBindingAdapterPosition());
    }

    /**
     * This starts at -1, so position 0 animates too. A later position animates only if it is
     * higher than every position animated before on this binder.
     */
    private int lastShownAnimationPosition = -1;

    private void setAnimation(View itemView, int position) {
        if (position > lastShownAnimationPosition) {
            //如果是第一次显示 item 则执行动画
            itemView.startAnimation(AnimationUtils.makeInChildBottomAnimation(itemView.getContext()));
            //这一步很关键，否则每次刷新 RecyclerView 都会重新执行动画
            lastShownAnimationPosition = position;
        }
    }


    /**
     * Holds the header views, the inner grid and the adapter built on the last bind. SPAN_COUNT is
     * the column count used when a TvItem gives none.
     */
    public class TvClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_img)
        MyImageView titleImg;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.rv_video)
        RecyclerView rvVideo;
        @BindView(R.id.rl_item_title)
        RelativeLayout rlItemTitle;
        private int SPAN_COUNT = 4;
        CommonAdapter commonAdapter;

        public TvClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
