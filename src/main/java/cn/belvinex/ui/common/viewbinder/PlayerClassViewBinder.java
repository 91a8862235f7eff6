/*
 * Renders a VideoItem as a titled group card holding its own nested grid of videos. Each bind
 * hides the header when both name and picture are empty, builds a fresh CommonAdapter, and picks
 * the nested layout by kind. Ad groups use PlayerAdItemViewBinder in one column for a single video
 * or two columns for more; banner groups use VideoItem2ViewBinder in two columns; all others use
 * VideoItem3ViewBinder in three. The group's video list is then loaded into the new adapter, and
 * the card plays an entrance animation the first time its position is reached.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.ui.common.decoration.VideoItemDecoration;
import cn.belvinex.util.RoundViewUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class PlayerClassViewBinder extends ItemViewBinder<VideoItem, PlayerClassViewBinder.VideoClassViewHolder> {
   
    /**
     * Highest adapter position animated so far. Only positions beyond it animate, so scrolling
     * back up does not replay the entrance animation; it starts at -1 so position 0 animates too.
     */
    private int lastShownAnimationPosition = -1;
    Activity activity;

    public PlayerClassViewBinder(){

    }

    /**
     * activity serves as the Context for the nested grid layout managers and is passed to each
     * nested binder.
     */
    public PlayerClassViewBinder(Activity activity){
        this.activity=activity;
    }

    @Override
    public VideoClassViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_video_view, parent, false);
        return new VideoClassViewHolder(root);
    }

    @Override
    public void onBindViewHolder(VideoClassViewHolder holder, final VideoItem item) {
        // The holder is made non-recyclable because each bind adds a new item decoration to the
        // inner list; a holder rebound in place drops the old one first.
        holder.setIsRecyclable(false);
        // Removing at index 0 until the count is zero clears every decoration. Each branch below
        // adds at most one, so the nested list never holds more than one decoration after a bind.
        while (holder.rvVideo.getItemDecorationCount() > 0) {
            holder.rvVideo.removeItemDecorationAt(0);
        }
        holder.titleImg.loadUrl(item.getItemPic());
        holder.titleName.setText(item.getItemName());
        // A new adapter on every bind ensures no videos from a previously bound group remain in
        // the nested list.
        holder.commonAdapter=new CommonAdapter();

        // The header row is hidden only when both name and picture are empty; either one alone
        // keeps it visible.
        if (StringUtils.isEmpty(item.getItemName())&&StringUtils.isEmpty(item.getItemPic())){
            holder.rlItemTitle.setVisibility(View.GONE);
        }else {
            holder.rlItemTitle.setVisibility(View.VISIBLE);
        }

        if (item.isAd()){
            holder.rvVideo.setPadding(0, 0, 0, 0);

            holder.commonAdapter.register(VideoBean.class, new PlayerAdItemViewBinder(activity));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            // The span count follows the list size: one video spans the full width, two or more
            // share two columns. A null or empty list adds no layout manager or decoration here,
            // so the nested list keeps whatever layout manager it already had.
            if (item.getVodList()!=null&&item.getVodList().size()==1){
                holder.rvVideo.setLayoutManager(gridLayoutManager);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), 1, true));
            }else if (item.getVodList()!=null&&item.getVodList().size()>1){
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
                holder.rvVideo.setLayoutManager(gridLayoutManager2);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager2.getSpanSizeLookup(), 2, true));
            }

        }else if(item.isBanner()){
            holder.rvVideo.setPadding(0, 0, 0, 0);
            // Banner groups place BANNER_SPAN_COUNT (two) videos per row, and the decoration
            // receives the same span count so its spacing matches the grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, holder.BANNER_SPAN_COUNT);
            holder.rvVideo.setLayoutManager(gridLayoutManager);
            holder.commonAdapter.register(VideoBean.class, new VideoItem2ViewBinder(activity));
            holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), holder.BANNER_SPAN_COUNT));
        }else {
            holder.rvVideo.setPadding(0, 0, 0, 0);
            // Regular groups use SPAN_COUNT (three) columns, with the decoration built from the
            // same span lookup and count.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, holder.SPAN_COUNT);
            holder.rvVideo.setLayoutManager(gridLayoutManager);

            holder.commonAdapter.register(VideoBean.class, new VideoItem3ViewBinder(activity));

            holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), holder.SPAN_COUNT));
        }
        // The adapter is attached before items are added, and the later notifyDataSetChanged makes
        // the nested list lay them out.
        holder.rvVideo.setAdapter(holder.commonAdapter);
        Items items = new Items();
        // A null video list leaves the group empty.
        if (item.getVodList() != null) {
            items.addAll(item.getVodList());
        }
        holder.commonAdapter.addItems(items);
        holder.commonAdapter.notifyDataSetChanged();

        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
        // position. Since -1 is never greater than lastShownAnimationPosition, no animation runs
        // in that case.
        setAnimation(holder.itemView,holder.getBindingAdapterPosition());

    }

    public class VideoClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.rl_item_title)
        RelativeLayout rlItemTitle;
        @BindView(R.id.title_img)
        MyImageView titleImg;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.rv_video)
        RecyclerView rvVideo;


        /**
         * Column counts for the nested grid: three for regular groups and two for banner groups.
         */
        private int SPAN_COUNT = 3;
        private int BANNER_SPAN_COUNT = 2;

        /**
         * Replaced on every bind; it always refers to the adapter currently set on rvVideo.
         */
        CommonAdapter commonAdapter;

        public VideoClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card rounding runs once per holder, right after ButterKnife has assigned cardView.
            RoundViewUtils.loadCardView(cardView);
        }
    }

    /**
     * Animates a view only when its position is beyond the highest one animated so far, then
     * records that position. For example, binding positions 0, 1 and 2 animates each of them, but
     * scrolling back to 1 does not, because 1 is not greater than 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastShownAnimationPosition) {
            viewToAnimate.startAnimation(
                    AnimationUtils.makeInChildBottomAnimation(viewToAnimate.getContext())
            );
            lastShownAnimationPosition = position;
        }
    }
}
