/*
 * Binds the activity's player_container view, found under its decor view or a given root, to
 * playerContainer; the lookup fails if the view is missing or of the wrong type. unbind clears the
 * field and the held target, and a second call throws IllegalStateException.
 */
package cn.belvinex.ui.play;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class LocalPlayActivity_ViewBinding implements Unbinder {
  private LocalPlayActivity target;

  @UiThread
  public LocalPlayActivity_ViewBinding(LocalPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPlayActivity_ViewBinding(LocalPlayActivity target, View source) {
    this.target = target;

    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
  }
}
