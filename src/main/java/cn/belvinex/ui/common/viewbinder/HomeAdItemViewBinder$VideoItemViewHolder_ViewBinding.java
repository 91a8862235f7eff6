/*
 * Connects a HomeAdItemViewBinder.VideoItemViewHolder to its four views. The constructor looks up
 * each view by id inside the source view and stores it in the matching holder field, and unbind
 * clears those fields again, so each binding object can be unbound only once.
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

public class HomeAdItemViewBinder$VideoItemViewHolder_ViewBinding implements Unbinder {
  private HomeAdItemViewBinder.VideoItemViewHolder target;

  public HomeAdItemViewBinder$VideoItemViewHolder_ViewBinding(
      HomeAdItemViewBinder.VideoItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different type, so a layout mismatch surfaces when the holder is created.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdItemViewBinder.VideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails at the check above
    // instead of passing silently.
    this.target = null;

    target.adCard = null;
    target.rlAd = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
