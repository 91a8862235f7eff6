/*
 * Binds the five views of a VideoClassViewHolder, including its card, header and inner
 * RecyclerView, from an inflated row by resource id, and nulls them on unbind. The holder's
 * constructor runs this through ButterKnife.bind before passing cardView to RoundViewUtils, so the
 * card must be found here first.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class VideoClassViewBinder$VideoClassViewHolder_ViewBinding implements Unbinder {
  private VideoClassViewBinder.VideoClassViewHolder target;

  @UiThread
  public VideoClassViewBinder$VideoClassViewHolder_ViewBinding(
      VideoClassViewBinder.VideoClassViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an exception naming the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlItemTitle = Utils.findRequiredViewAsType(source, R.id.rl_item_title, "field 'rlItemTitle'", RelativeLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", MyImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoClassViewBinder.VideoClassViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.rlItemTitle = null;
    target.titleImg = null;
    target.titleName = null;
    target.rvVideo = null;
  }
}
