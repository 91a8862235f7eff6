/*
 * Looks up the two cards and the picture, name and description views of a VideoItem2ViewBinder
 * holder by resource id when ButterKnife.bind runs in its constructor, and nulls them again on
 * unbind. Both cardView and imgCardView must be found here, because the constructor passes each to
 * RoundViewUtils right after binding.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class VideoItem2ViewBinder$VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoItem2ViewBinder.VideoItemViewHolder target;

  @UiThread
  public VideoItem2ViewBinder$VideoItemViewHolder_ViewBinding(
      VideoItem2ViewBinder.VideoItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing or the view has a
    // different type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imgCardView = Utils.findRequiredViewAsType(source, R.id.img_card_view, "field 'imgCardView'", CardView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItem2ViewBinder.VideoItemViewHolder target = this.target;
    // Target is cleared first, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imgCardView = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
