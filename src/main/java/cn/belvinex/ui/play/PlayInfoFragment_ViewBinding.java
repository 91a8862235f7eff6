/*
 * Binds rv_video_content under the root passed in, here the fragment's inflated view, to
 * mRvVideoContent. unbind nulls it, and a second unbind throws IllegalStateException.
 */
package cn.belvinex.ui.play;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class PlayInfoFragment_ViewBinding implements Unbinder {
  private PlayInfoFragment target;

  /**
   * Only a two-argument constructor exists, so a root view must always be given.
   */
  @UiThread
  public PlayInfoFragment_ViewBinding(PlayInfoFragment target, View source) {
    this.target = target;

    target.mRvVideoContent = Utils.findRequiredViewAsType(source, R.id.rv_video_content, "field 'mRvVideoContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideoContent = null;
  }
}
