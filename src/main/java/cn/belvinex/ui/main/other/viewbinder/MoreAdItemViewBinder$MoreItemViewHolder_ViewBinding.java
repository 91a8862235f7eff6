/*
 * Connects a MoreItemViewHolder to its layout: the constructor finds the ad card, ad container,
 * image and title views in the source view and assigns them to the holder, and unbind clears them
 * again.
 */
package cn.belvinex.ui.main.other.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class MoreAdItemViewBinder$MoreItemViewHolder_ViewBinding implements Unbinder {
  private MoreAdItemViewBinder.MoreItemViewHolder target;

  @UiThread
  public MoreAdItemViewBinder$MoreItemViewHolder_ViewBinding(
      MoreAdItemViewBinder.MoreItemViewHolder target, View source) {
    this.target = target;

    // The field is named cardView, but the id looked up is ad_card, matching the holder's
    // @BindView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'cardView'", CardView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAdItemViewBinder.MoreItemViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.rlAd = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
