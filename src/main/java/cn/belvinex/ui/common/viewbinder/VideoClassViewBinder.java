/*
 * Renders one titled section of the home list as an optional header picture and name above a
 * nested grid of VideoBean entries inside a card. For each VideoItem, onBindViewHolder builds a
 * fresh CommonAdapter, picks the entry binder and column count by section kind, then loads the vod
 * list into it. Ad sections are checked first, then banners, then the normal grid. A counter
 * shared by all rows of this binder limits the entrance animation to rows at positions above any
 * shown before.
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

public class VideoClassViewBinder extends ItemViewBinder<VideoItem, VideoClassViewBinder.VideoClassViewHolder> {

    /**
     * This is used as the context for layouts and inner binders, and to read the transparent color
     * for ads; the no-argument constructor leaves it null.
     */
    Activity activity;

    public VideoClassViewBinder() {
    }

    public VideoClassViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public VideoClassViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_video_view, parent, false);
        return new VideoClassViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoClassViewHolder holder, @NonNull VideoItem videoItem) {
        // This holder is not recycled because the adapter, layout manager and decoration are
        // rebuilt on every bind; a rebind in place drops the old decoration first.
        holder.setIsRecyclable(false);
        // Indexes shift after each removal, so index 0 is removed until none remain.
        while (holder.rvVideo.getItemDecorationCount() > 0) {
            holder.rvVideo.removeItemDecorationAt(0);
        }
        // The picture and the header row are decided separately: a name with no picture keeps the
        // header visible and hides only titleImg.
        if (StringUtils.isEmpty(videoItem.getItemPic())) {
            //未获取到源标题图片链接，隐藏
            holder.titleImg.setVisibility(View.GONE);
        }else {
            //源获取到标题图片链接，显示
            holder.titleImg.setVisibility(View.VISIBLE);
            //加载视频标题图片
            holder.titleImg.loadUrl(videoItem.getItemPic());
        }
        holder.titleName.setText(videoItem.getItemName());
        // A fresh adapter per bind keeps no items or registrations from the previous VideoItem.
        holder.commonAdapter = new CommonAdapter();
        //如果电影项目或者名字不为空，展示此行内容，否则隐藏此行
        if (StringUtils.isEmpty(videoItem.getItemName()) && StringUtils.isEmpty(videoItem.getItemPic())){
            holder.rlItemTitle.setVisibility(View.GONE);
        }else {
            holder.rlItemTitle.setVisibility(View.VISIBLE);
        }
        // An item flagged as both ad and banner is laid out as an ad, since this check runs first.
        // Ads use one column for a single entry and two for more, so three ads take two rows. With
        // a null or empty vod list, no layout manager or decoration is added.
        if (videoItem.isAd()){
            //显示广告，背景设为透明
            holder.rvVideo.setPadding(0, 0, 0, 0);
            holder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.commonAdapter.register(VideoBean.class, new HomeAdItemViewBinder(activity));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            if (videoItem.getVodList() != null && videoItem.getVodList().size() == 1) {
                holder.rvVideo.setLayoutManager(gridLayoutManager);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), 1, true));
            }else if (videoItem.getVodList() != null && videoItem.getVodList().size() > 1){
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
                holder.rvVideo.setLayoutManager(gridLayoutManager2);
                holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager2.getSpanSizeLookup(), 2, true));
            }
        }else if (videoItem.isBanner()){
            holder.rvVideo.setPadding(0, 0, 0, 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, holder.BANNER_SPAN_COUNT);
            holder.rvVideo.setLayoutManager(gridLayoutManager);
            holder.commonAdapter.register(VideoBean.class, new VideoItem2ViewBinder(activity));
            holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), holder.BANNER_SPAN_COUNT));
        } else {
            // Every other section uses VideoItem3ViewBinder in SPAN_COUNT (3) columns with no
            // padding; seven entries take three rows, the last holding one.
            holder.rvVideo.setPadding(0, 0, 0, 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, holder.SPAN_COUNT);
            holder.rvVideo.setLayoutManager(gridLayoutManager);
            holder.commonAdapter.register(VideoBean.class, new VideoItem3ViewBinder(activity));
            holder.rvVideo.addItemDecoration(new VideoItemDecoration(gridLayoutManager.getSpanSizeLookup(), holder.SPAN_COUNT));
        }
        // Binders are registered before the adapter is attached and filled, so each VideoBean row
        // finds its binder when it is created.
        holder.rvVideo.setAdapter(holder.commonAdapter);
        Items items = new Items();
        if (videoItem.getVodList() != null) {
            items.addAll(videoItem.getVodList());
        }
        holder.commonAdapter.addItems(items);
        holder.commonAdapter.notifyDataSetChanged();
        // A holder with no adapter position reports -1, which never exceeds the counter, so it
        // does not animate.
        setAnimation(holder.itemView, holder.getBindingAdapterPosition());
    }


    /**
     * This starts at -1, so the first row animates too, and each higher position animates only
     * once.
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
     * Holds the card, header views, inner grid and the adapter built on the last bind. SPAN_COUNT
     * and BANNER_SPAN_COUNT are the column counts for normal and banner sections.
     */
    public class VideoClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_img)
        MyImageView titleImg;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.rv_video)
        RecyclerView rvVideo;
        @BindView(R.id.rl_item_title)
        RelativeLayout rlItemTitle;
        @BindView(R.id.card_view)
        CardView cardView;
        private int SPAN_COUNT = 3;
        private int BANNER_SPAN_COUNT = 2;
        CommonAdapter commonAdapter;


        public VideoClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //加载圆角cardview
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
