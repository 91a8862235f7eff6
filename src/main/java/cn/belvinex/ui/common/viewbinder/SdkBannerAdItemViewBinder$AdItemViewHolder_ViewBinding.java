/*
 * Connects the banner ad holder's card and ad container fields to views looked up by id in the
 * inflated item, and clears both fields again when unbind is called.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class SdkBannerAdItemViewBinder$AdItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private SdkBannerAdItemViewBinder.AdItemViewHolder target;

  public SdkBannerAdItemViewBinder$AdItemViewHolder_ViewBinding(
      SdkBannerAdItemViewBinder.AdItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.adVG = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SdkBannerAdItemViewBinder.AdItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCard = null;
    target.adVG = null;
  }
}
