// Stands in for DslTabLayout's DslTabLayoutConfig (com.angcyo:DslTabLayout): the selection callbacks.
package com.angcyo.tablayout;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Selection callbacks of a {@link DslTabLayout}. */
public class DslTabLayoutConfig {
    Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView = (view, index, select, fromUser) -> false;
    Function4<View, List<View>, Boolean, Boolean, Unit> onSelectViewChange = (from, views, reselect, fromUser) -> Unit.INSTANCE;
    Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange = (from, indexes, reselect, fromUser) -> Unit.INSTANCE;

    /** Called before a tab is selected; returning true stops the selection. */
    public void setOnSelectItemView(Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView) {
        this.onSelectItemView = onSelectItemView;
    }

    public void setOnSelectViewChange(Function4<View, List<View>, Boolean, Boolean, Unit> onSelectViewChange) {
        this.onSelectViewChange = onSelectViewChange;
    }

    public void setOnSelectIndexChange(Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
