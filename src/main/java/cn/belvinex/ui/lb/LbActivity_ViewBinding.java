package cn.belvinex.ui.lb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

/**
 * Binds LbActivity's views from the layout and clears them in unbind.
 */
public class LbActivity_ViewBinding implements Unbinder {
  private LbActivity target;

  @UiThread
  public LbActivity_ViewBinding(LbActivity target) {
    // This binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LbActivity_ViewBinding(LbActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here. The quoted text names the field in that
    // error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_lb_state, "field 'tvState'", TextView.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.ll_lb_devices, "field 'llDevices'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so the activity keeps none of them after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvState = null;
    target.llDevices = null;
  }
}
