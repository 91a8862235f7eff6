/*
 * Connects six views of PlayActivity's layout to its fields: the browse container, the player
 * container, the tab strip, the view pager, the comment card and the pop-up frame. The
 * one-argument constructor searches the window's decor view. Each required lookup stops binding if
 * a view is absent or has another type.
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

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // Uses the decor view so ids anywhere in the window content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    target.browseContainer = Utils.findRequiredViewAsType(source, R.id.browseContainer, "field 'browseContainer'", RelativeLayout.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
    target.tabPlayer = Utils.findRequiredViewAsType(source, R.id.tab_player, "field 'tabPlayer'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.cardComment = Utils.findRequiredViewAsType(source, R.id.card_comment, "field 'cardComment'", CardView.class);
    target.flPlayPop = Utils.findRequiredViewAsType(source, R.id.fl_play_pop, "field 'flPlayPop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Dropping target first makes a repeated unbind throw instead of nulling fields on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseContainer = null;
    target.playerContainer = null;
    target.tabPlayer = null;
    target.mViewPager = null;
    target.cardComment = null;
    target.flPlayPop = null;
  }
}
