/*
 * Connects a PlayerAdItemViewBinder.VideoItemViewHolder to its four views. The constructor finds
 * each view by id within the source view and assigns it to the holder, and unbind nulls those
 * fields again. Because target is cleared on the first unbind, a second unbind call throws.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class PlayerAdItemViewBinder$VideoItemViewHolder_ViewBinding implements Unbinder {
  private PlayerAdItemViewBinder.VideoItemViewHolder target;

  public PlayerAdItemViewBinder$VideoItemViewHolder_ViewBinding(
      PlayerAdItemViewBinder.VideoItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the found view is not
    // of the requested class.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerAdItemViewBinder.VideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject any repeated unbind.
    this.target = null;

    target.adCard = null;
    target.rlAd = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
