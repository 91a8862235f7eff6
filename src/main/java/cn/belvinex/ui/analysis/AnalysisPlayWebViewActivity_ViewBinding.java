/*
 * Finds the activity's five views by id in a root view and assigns them to its annotated fields;
 * each lookup throws if the view is missing or has the wrong type. unbind sets those fields back
 * to null and can succeed only once per binding.
 */
package cn.belvinex.ui.analysis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class AnalysisPlayWebViewActivity_ViewBinding implements Unbinder {
  private AnalysisPlayWebViewActivity target;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  public AnalysisPlayWebViewActivity_ViewBinding(AnalysisPlayWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisPlayWebViewActivity_ViewBinding(AnalysisPlayWebViewActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", MyImageView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AnalysisPlayWebViewActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llWebView = null;
    target.playerContainer = null;
  }
}
