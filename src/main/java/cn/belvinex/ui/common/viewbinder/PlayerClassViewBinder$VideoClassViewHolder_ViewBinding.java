/*
 * Connects a PlayerClassViewBinder.VideoClassViewHolder to its card, header row, header image,
 * title text and nested RecyclerView. The constructor resolves each view by id from the source
 * view into the holder, and unbind nulls all five fields. The first unbind clears target, so any
 * later unbind throws IllegalStateException.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class PlayerClassViewBinder$VideoClassViewHolder_ViewBinding implements Unbinder {
  private PlayerClassViewBinder.VideoClassViewHolder target;

  public PlayerClassViewBinder$VideoClassViewHolder_ViewBinding(
      PlayerClassViewBinder.VideoClassViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view's
    // class does not match, so layout mismatches appear at holder creation.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlItemTitle = Utils.findRequiredViewAsType(source, R.id.rl_item_title, "field 'rlItemTitle'", RelativeLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", MyImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerClassViewBinder.VideoClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which makes the null check above reject a
    // repeated unbind.
    this.target = null;

    target.cardView = null;
    target.rlItemTitle = null;
    target.titleImg = null;
    target.titleName = null;
    target.rvVideo = null;
  }
}
