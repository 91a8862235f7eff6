/*
 * Binds a PlayResBean, whose getList() holds one entry per source line, to a row with a tab strip
 * of line names and a horizontal episode list. onBindViewHolder rebuilds the tabs and wires tab
 * selection to swap the adapter's episodes. It also restores a cached line and calls loadScroll to
 * bring the selected episode into view. State is shared through CacheManager keys ("tabZyIndex",
 * "lastPlayIndex", "numberScroll", "numberType") and through the binder's holder and resBean
 * fields. refreshZy and refreshNumber reuse those fields, so they only work after a bind.
 */
package cn.belvinex.ui.play.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.PopViewEvent;
import cn.belvinex.ui.common.viewbinder.NumberHorizontalViewBinder;
import cn.belvinex.ui.common.viewbinder.NumberViewBinder;
import cn.belvinex.ui.play.decoration.NumberItemDecoration;
import cn.belvinex.ui.play.layoutmanager.CenterLayoutManager;
import cn.belvinex.util.RoundViewUtils;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class NumberSelectViewBinder extends ItemViewBinder<PlayResBean, NumberSelectViewBinder.NumberSelectViewHolder> {
    /**
     * Context for inflating tabs and for the holder's layout manager and item binder; only the
     * one-argument constructor sets it.
     */
    AppCompatActivity activity;
    PlayResBean resBean;
    /**
     * Last bound holder and bean; refreshZy and refreshNumber act on these, and both are null
     * until the first bind.
     */
    NumberSelectViewHolder holder;

    public NumberSelectViewBinder() {
    }

    public NumberSelectViewBinder(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public NumberSelectViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.play_video_select_number, viewGroup, false);
        return new NumberSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberSelectViewHolder holder, PlayResBean resBean) {
        // The tabs are rebuilt on each bind (HideSdkAdEvent rebinds the same holder).
        this.holder = holder;

        this.resBean = resBean;
        //初始化资源
        holder.mTabLayoutZy3.removeAllViews();
        for (PlayResBean resource : resBean.getList()) {
            // The tab strip is passed as parent only for layout params; attachToRoot is false
            // because addView attaches the tab next.
            TextView tabView = (TextView) LayoutInflater.from(activity).inflate(R.layout.tab_textview, holder.mTabLayoutZy3, false);
            tabView.setText(resource.getResName());
            holder.mTabLayoutZy3.addView(tabView);
        }


        holder.mTabLayoutZy3.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                //配置DslTabLayout
                dslTabLayoutConfig.setOnSelectItemView((itemView, index, select, reselect) -> {
                    return false;
                });
                dslTabLayoutConfig.setOnSelectViewChange((fromView, selectViewList, reselect, fromUser) -> {
                    return null;
                });
                // toIndexList.get(0) is taken as the one selected tab. Example: picking the third
                // tab stores "2", loads getList().get(2).getNumbers() into the adapter and scrolls
                // smoothly to that line's selected episode.
                dslTabLayoutConfig.setOnSelectIndexChange((fromIndexList, toIndexList, reselect, fromUser) -> {
                    //选择回调, 不做拦截, 下标切换回调
                    holder.tabZyIndex=toIndexList.get(0);
                    //把当前的线路存入缓存.然后再次加载的时候直接找到是第几个加载
                    CacheManager.putString("tabZyIndex", holder.tabZyIndex+"");
                    Items items = new Items();
                    items.addAll(resBean.getList().get(toIndexList.get(0)).getNumbers());
                    holder.commonAdapter.setItems(items);
                    holder.commonAdapter.notifyDataSetChanged();
                    loadScroll(holder, resBean,true);
                    return null;
                });
                return null;
            }
        });

        // An index of "0" is skipped because tab 0 and tabZyIndex 0 are already the defaults. A
        // cached value that is not a number throws here; one past this video's lines, saved by
        // another video's screen, is skipped and the holder keeps its own line.
        if (!StringUtils.isEmpty(CacheManager.getString("tabZyIndex")) && (!CacheManager.getString("tabZyIndex").equals("0"))
                && Integer.valueOf(CacheManager.getString("tabZyIndex")) < resBean.getList().size()) {
            holder.mTabLayoutZy3.setCurrentItem(Integer.valueOf(CacheManager.getString("tabZyIndex")),true,false);
            holder.tabZyIndex=Integer.valueOf(CacheManager.getString("tabZyIndex"));
        }

        //打开所有剧集弹窗口
        holder.mLayoutAllNumber.setOnClickListener(v -> {
            // Sends the holder's current line so the all-episodes popup opens on the same line.
            RxBus.getDefault().post(new PopViewEvent("show", holder.tabZyIndex));
        });

        // holder.tabZyIndex is 0, the restored cached line, or the value this holder kept from an
        // earlier bind; it must be below getList().size() or get() throws.
        Items items = new Items();
        items.addAll(resBean.getList().get(holder.tabZyIndex).getNumbers());
        holder.commonAdapter.setItems(items);

        if (!StringUtils.isEmpty(CacheManager.getString("lastPlayIndex"))){
            // The UPDATE_STATE payload asks the item binder for a partial refresh of the last played
            // episode. The key is then removed so the scroll highlight only shows once per load.
            holder.commonAdapter.notifyItemChanged(Integer.valueOf(CacheManager.getString("lastPlayIndex")), NumberViewBinder.UPDATE_STATE);
            //加载列表后让滚动消失,下次加载再显示,要不然每次点击剧集滚动过好几次,不好看
            CacheManager.remove("lastPlayIndex");
        }
        // "numberScroll" is empty only before the first bind, so that bind passes true and later
        // binds pass false.
        if (StringUtils.isEmpty(CacheManager.getString("numberScroll"))){//显示滚动
            loadScroll(holder, resBean,true);
        }else {
            loadScroll(holder, resBean,false);
        }

        // Stays set for later binds until some other code removes the key.
        CacheManager.putString("numberScroll","true");
    }

    /**
     * Reapplies the cached line after it was changed elsewhere.
     */
    public void refreshZy() {
        if (!StringUtils.isEmpty(CacheManager.getString("tabZyIndex"))) {
            holder.mTabLayoutZy3.setCurrentItem(Integer.valueOf(CacheManager.getString("tabZyIndex")),true,false);
            holder.tabZyIndex=Integer.valueOf(CacheManager.getString("tabZyIndex"));
        }
    }

    /**
     * Reruns loadScroll on the last bound holder and bean, following the same first-bind rule on
     * "numberScroll" as onBindViewHolder.
     */
    public void refreshNumber() {
        if (StringUtils.isEmpty(CacheManager.getString("numberScroll"))){//显示滚动
            loadScroll(holder, resBean,true);
        }else {
            loadScroll(holder, resBean,false);
        }
    }

    /**
     * Inner, not static, so the constructor can use the binder's activity.
     */
    public class NumberSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.card_zy)
        CardView cardZy;
        @BindView(R.id.tv_zy)
        TextView tvZy;
        @BindView(R.id.tab_box)
        LinearLayout tabBox;
        @BindView(R.id.tl_zy3)
        DslTabLayout mTabLayoutZy3;
        @BindView(R.id.rv_video_number)
        RecyclerView mRvVideoNumber;
        @BindView(R.id.ll_all_number)
        LinearLayout mLayoutAllNumber;
        /**
         * Created once per holder; each bind only replaces its items.
         */
        CommonAdapter commonAdapter;
        CenterLayoutManager linearLayoutManager;//初始化布局管理器
        /**
         * Index into resBean.getList() for the line shown; the tab callback and the cache restore
         * write it.
         */
        int tabZyIndex=0;//选中资源
        public NumberSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Horizontal CenterLayoutManager; loadScroll drives it through smoothScrollToPosition.
            linearLayoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            mRvVideoNumber.setLayoutManager(linearLayoutManager);
            mRvVideoNumber.addItemDecoration(new NumberItemDecoration());
            commonAdapter = new CommonAdapter();
            commonAdapter.register(ResNumberBean.class, new NumberHorizontalViewBinder(activity));
            commonAdapter.setScrollSaveStrategyEnabled(false);//关闭RecyclerView滚动记忆
            mRvVideoNumber.setAdapter(commonAdapter);
            RoundViewUtils.loadCardView(cardView);
        }
    }

    /**
     * Scrolls to the first episode of the current line whose isSelected is true and refreshes that
     * item with the UPDATE_STATE payload. Example: if index 4 is selected, it scrolls to 4,
     * notifies 4 and stops. If none is selected, it scrolls to 0 with true.
     */
    private void loadScroll(NumberSelectViewHolder holder, PlayResBean resBean,boolean isSmooth) {
        boolean refreshIndex = false;
        // Repaints the episode saved as last played; the key is not removed here, only in
        // onBindViewHolder.
        if (!StringUtils.isEmpty(CacheManager.getString("lastPlayIndex"))){
            holder.commonAdapter.notifyItemChanged(Integer.valueOf(CacheManager.getString("lastPlayIndex")), NumberViewBinder.UPDATE_STATE);
        }

        //滚动到当前播放指定
        for (int i = 0; i < resBean.getList().get(holder.tabZyIndex).getNumbers().size(); i++) {
            if (resBean.getList().get(holder.tabZyIndex).getNumbers().get(i).isSelected) {
                refreshIndex = true;

                // A non-empty "numberType" forces true for this one scroll and is removed first,
                // so it applies once.
                if (!StringUtils.isEmpty(CacheManager.getString("numberType"))){
                    CacheManager.remove("numberType");
                    holder.linearLayoutManager.smoothScrollToPosition(holder.mRvVideoNumber, new RecyclerView.State(), i, true);

                }else {
                    holder.linearLayoutManager.smoothScrollToPosition(holder.mRvVideoNumber, new RecyclerView.State(), i, isSmooth);

                }
                // Payload update so the item binder can redraw just its selected state.
                holder.commonAdapter.notifyItemChanged(i, NumberViewBinder.UPDATE_STATE);
                break;
            }
        }
        if (!refreshIndex) {
            //滚动到第一个
            holder.linearLayoutManager.smoothScrollToPosition(holder.mRvVideoNumber, new RecyclerView.State(), 0, true);

        }

    }


}
