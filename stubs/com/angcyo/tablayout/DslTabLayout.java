// Stands in for com.angcyo:DslTabLayout's DslTabLayout: a horizontal strip whose child views are the tabs.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Tab strip: each child is a tab; a tap or setCurrentItem selects one and reports it to the config. */
public class DslTabLayout extends LinearLayout {
    private final DslTabLayoutConfig config = new DslTabLayoutConfig();
    private int selectIndex = -1;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void configTabLayoutConfig(Function1<? super DslTabLayoutConfig, Unit> block) {
        block.invoke(config);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true, true));
        if (selectIndex < 0) {
            selectIndex = 0;
            child.setSelected(true);
        }
    }

    /** Selects tab index (ignored when out of range); notify reports it to the config's callbacks. */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (config.onSelectItemView.invoke(view, index, true, fromUser)) {
            return;
        }
        int from = selectIndex;
        boolean reselect = from == index;
        View fromView = from >= 0 && from < getChildCount() ? getChildAt(from) : null;
        if (fromView != null) {
            fromView.setSelected(false);
        }
        view.setSelected(true);
        selectIndex = index;
        if (notify) {
            config.onSelectViewChange.invoke(fromView, Collections.singletonList(view), reselect, fromUser);
            config.onSelectIndexChange.invoke(from, Collections.singletonList(index), reselect, fromUser);
        }
    }
}
