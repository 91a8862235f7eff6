/*
 * Connects the bottom banner holder's card and ad container fields to views found by id in the
 * inflated item, and clears both fields again on unbind.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class SdkBottomBannerAdItemViewBinder$AdItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so calling unbind a second time finds it null and throws instead of clearing
   * fields again.
   */
  private SdkBottomBannerAdItemViewBinder.AdItemViewHolder target;

  public SdkBottomBannerAdItemViewBinder$AdItemViewHolder_ViewBinding(
      SdkBottomBannerAdItemViewBinder.AdItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.adVG = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SdkBottomBannerAdItemViewBinder.AdItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCard = null;
    target.adVG = null;
  }
}
