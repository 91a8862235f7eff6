/*
 * Finds the popup's list and submit button inside the popup and stores them in its fields, then
 * clears them on unbind.
 */
package cn.belvinex.ui.tvplay.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;
import cn.belvinex.view.supertext.SuperButton;

public class TvEditPopup_ViewBinding implements Unbinder {
  private TvEditPopup target;

  @UiThread
  public TvEditPopup_ViewBinding(TvEditPopup target) {
    // The popup serves as its own root, so the ids are searched in its own view tree.
    this(target, target);
  }

  @UiThread
  public TvEditPopup_ViewBinding(TvEditPopup target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvEditPopup target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btnSubmit = null;
  }
}
