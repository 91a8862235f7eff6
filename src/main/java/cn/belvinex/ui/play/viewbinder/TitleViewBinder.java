/*
 * Fills the video title card from a PlayBean: a tip banner the user can dismiss, name, remarks,
 * area, year and actor text, and action buttons. Most actions post RxBus events for other code to
 * handle: PopViewEvent for the synopsis and for download, plus LongShareEvent, BrowserEvent and
 * CollectEvent. Share calls ShareUtil directly. Collect requires a stored user and token, and
 * otherwise opens LoginActivity. The download button reads the line index that
 * NumberSelectViewBinder writes to CacheManager under "tabZyIndex".
 */
package cn.belvinex.ui.play.viewbinder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.event.BrowserEvent;
import cn.belvinex.event.CollectEvent;
import cn.belvinex.event.LongShareEvent;
import cn.belvinex.event.PopViewEvent;
import cn.belvinex.ui.login.LoginActivity;
import cn.belvinex.util.NoDoubleClickUtils;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.ShareUtil;

import me.drakeet.multitype.ItemViewBinder;

public class TitleViewBinder extends ItemViewBinder<PlayBean, TitleViewBinder.TitleViewHolder> {
    Activity activity;

    public TitleViewBinder() {
    }

    public TitleViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.play_video_title, viewGroup, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, PlayBean vodInfo) {
        //显示提示信息

        try {
            // "closePlayTip" holds the text of the tip last dismissed. The banner shows if nothing
            // was dismissed, or if the current tip differs from it. Example: dismissed "A" with
            // current "B" shows; current "A" hides.
            String playTip = SpUtils.getInstance().decodeString("closePlayTip");
            if (StringUtils.isEmpty(playTip) && !StringUtils.isEmpty(vodInfo.getPlayTip())) {
                holder.tvTip.setText(vodInfo.getPlayTip());
                holder.cardView.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(playTip) && !StringUtils.isEmpty(vodInfo.getPlayTip()) && !playTip.equals(vodInfo.getPlayTip())) {
                holder.tvTip.setText(vodInfo.getPlayTip());
                holder.cardView.setVisibility(View.VISIBLE);
            } else {
                holder.cardView.setVisibility(View.GONE);
            }
            holder.tipClose.setOnClickListener(v -> {
                // Storing the tip text rather than a flag lets a later, different tip appear
                // again.
                SpUtils.getInstance().encode("closePlayTip", vodInfo.getPlayTip());
                holder.cardView.setVisibility(View.GONE);
            });
        } catch (Exception e) {

        }

        holder.tvName.setText(vodInfo.getVodName());
        holder.tvUpdateTag.setText(vodInfo.getVodRemarks());
        holder.tvArea.setText(vodInfo.getVodArea());
        holder.tvYear.setText(vodInfo.getVodYear());
        holder.tvActor.setText(vodInfo.getVodActor());

        holder.llAbstract.setOnClickListener(v -> {
            //弹出框显示简介
            RxBus.getDefault().post(new PopViewEvent("show", 0, 1));
        });

        holder.cardShare.setOnClickListener(v -> {
            ShareUtil.sharePlay(activity, vodInfo.getVodName(), String.valueOf(vodInfo.getVodId()));
        });
        // Returning true consumes the long press, so the share click does not fire as well.
        holder.cardShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RxBus.getDefault().post(new LongShareEvent());
                return true;
            }
        });

        holder.cardBrowser.setOnClickListener(v -> RxBus.getDefault().post(new BrowserEvent()));

        // The icon reflects collectionFlag at bind time; the collect click does not change it
        // here.
        if (vodInfo.isCollectionFlag()) {
            holder.ivCollect.setImageResource(R.drawable.ic_collected);

        } else {
            holder.ivCollect.setImageResource(R.drawable.ic_collect);
        }
        holder.cardCollect.setOnClickListener(v -> {
            // Taps that come too soon after the last one are dropped, so one tap posts one
            // CollectEvent.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            User user = SpUtils.getInstance().decodeParcelable("user", User.class);
            String token = SpUtils.getInstance().decodeString("token");
            // Both a stored user and a non-empty token are needed; either missing leads to login.
            if (user != null && !StringUtils.isEmpty(token)) {
                RxBus.getDefault().post(new CollectEvent(String.valueOf(vodInfo.getVodId())));

            } else {
                ToastUtils.showShort("请先登录");
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

        });


        holder.cardDownload.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(CacheManager.getString("tabZyIndex"))) {
                holder.tabZyIndex = Integer.valueOf(CacheManager.getString("tabZyIndex"));
                if (vodInfo.getVodPlayList().get(holder.tabZyIndex).getDownloadFlag() == 0) {
                    ToastUtils.showShort("当前选择资源不可下载");
                } else {
                    RxBus.getDefault().post(new PopViewEvent("download", holder.tabZyIndex, 2));
                }
            }
        });

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_title)
        CardView cardViewTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_update_tag)
        TextView tvUpdateTag;
        @BindView(R.id.tv_vod_area)
        TextView tvArea;
        @BindView(R.id.tv_vod_year)
        TextView tvYear;
        @BindView(R.id.tv_actor)
        TextView tvActor;
        @BindView(R.id.ll_abstract)
        LinearLayout llAbstract;

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tip_close)
        MyImageView tipClose;

        @BindView(R.id.card_download)
        CardView cardDownload;
        @BindView(R.id.card_collect)
        CardView cardCollect;
        @BindView(R.id.card_browser)
        CardView cardBrowser;
        @BindView(R.id.card_share)
        CardView cardShare;

        @BindView(R.id.iv_download)
        MyImageView ivDownload;
        @BindView(R.id.iv_collect)
        MyImageView ivCollect;
        @BindView(R.id.iv_browser)
        MyImageView ivBrowser;
        @BindView(R.id.iv_share)
        MyImageView ivShare;

        /**
         * Holder's copy of the selected line; only the download click updates it, from the cache.
         */
        int tabZyIndex = 0;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the title card and the tip card get the shared card styling once, when the
            // holder is created.
            RoundViewUtils.loadCardView(cardViewTitle);
            RoundViewUtils.loadCardView(cardView);
        }
    }


}
