/*
 * Binds six views of PlayPiPActivity's layout to its fields, looking them up in the window's decor
 * view by default or in a given root. unbind nulls each field and the target, and calling it again
 * throws IllegalStateException.
 */
package cn.belvinex.ui.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

import com.flyco.tablayout.SlidingTabLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayPiPActivity_ViewBinding implements Unbinder {
  private PlayPiPActivity target;

  @UiThread
  public PlayPiPActivity_ViewBinding(PlayPiPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayPiPActivity_ViewBinding(PlayPiPActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field when a view is missing or of another
    // type, so the layout must contain all six ids.
    target.browseContainer = Utils.findRequiredViewAsType(source, R.id.browseContainer, "field 'browseContainer'", RelativeLayout.class);
    // Unlike PlayActivity's binding, the player is bound directly as a VideoView from the player
    // id rather than as a container frame.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.tabPlayer = Utils.findRequiredViewAsType(source, R.id.tab_player, "field 'tabPlayer'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.cardComment = Utils.findRequiredViewAsType(source, R.id.card_comment, "field 'cardComment'", CardView.class);
    target.flPlayPop = Utils.findRequiredViewAsType(source, R.id.fl_play_pop, "field 'flPlayPop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayPiPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseContainer = null;
    target.mVideoView = null;
    target.tabPlayer = null;
    target.mViewPager = null;
    target.cardComment = null;
    target.flPlayPop = null;
  }
}
