/*
 * Shows a bottom sheet where the episode list can be edited, extended and submitted. The popup and
 * its row binder hold the same list object, so text typed into a row changes that row's bean
 * directly. Submitting posts the same list on the RxBus as a TvEditSubmitEvent. The submit button
 * then stays disabled until openSubmit is called, so whoever handles the event must call it to
 * allow another save.
 */
package cn.belvinex.ui.tvplay.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.TvEditSubmitEvent;
import cn.belvinex.ui.tvplay.popup.decoration.ItemDecoration;
import cn.belvinex.ui.tvplay.popup.viewbinder.EditViewBinder;
import cn.belvinex.util.NoDoubleClickUtils;
import cn.belvinex.view.supertext.SuperButton;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 视频编辑页面
 */
public class TvEditPopup extends BottomPopupView {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    CommonAdapter commonAdapter;
    List<ResNumberBean> resNumberBeanList;

    public TvEditPopup(@NonNull Context context, List<ResNumberBean> resNumberBeanList) {
        super(context);
        // The list is kept by reference, so rows added here also appear in the caller's list.
        this.resNumberBeanList = resNumberBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new ItemDecoration());
        commonAdapter = new CommonAdapter();
        commonAdapter.register(ResNumberBean.class, new EditViewBinder(resNumberBeanList));
        commonAdapter.setScrollSaveStrategyEnabled(false);
        rvContent.setAdapter(commonAdapter);
        Items items = new Items();
        // The adapter gets its own Items collection, but the beans inside it are the shared ones
        // that the rows edit.
        items.addAll(resNumberBeanList);
        commonAdapter.setItems(items);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onShow() {
        super.onShow();
        btnSubmit.setOnClickListener(v -> {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // Disabling the button before posting keeps a second save from being sent while
                // one is pending.
                btnSubmit.setEnabled(false);
                btnSubmit.setText("保存中...");
                RxBus.getDefault().post(new TvEditSubmitEvent(resNumberBeanList));
        });
        findViewById(R.id.btn_add).setOnClickListener(view -> {
            // A new empty bean is appended to the shared list. The adapter's items are then
            // rebuilt from that list, and the view scrolls to the new last row.
            resNumberBeanList.add(new ResNumberBean());

            Items items = new Items();
            items.addAll(resNumberBeanList);
            commonAdapter.setItems(items);
            commonAdapter.notifyDataSetChanged();
            rvContent.scrollToPosition(commonAdapter.getItemCount()-1);
        });
    }

    /**
     * Restores the submit button's label and enabled state after a save attempt ends.
     */
    public void openSubmit(){
        btnSubmit.setText("保存");
        btnSubmit.setEnabled(true);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected int getMaxHeight() {
        // The sheet is capped at 60% of the app height: for a 2000 px tall app, 2000 × 0.6 = 1200
        // px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tv_edit_bottom_popup;
    }
}
