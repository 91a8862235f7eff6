/*
 * Connects the template ad holder's card and ad container fields to views in the inflated item by
 * id, and nulls them again when unbind is called.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class SdkTemplateAdItemViewBinder$AdItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private SdkTemplateAdItemViewBinder.AdItemViewHolder target;

  public SdkTemplateAdItemViewBinder$AdItemViewHolder_ViewBinding(
      SdkTemplateAdItemViewBinder.AdItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view has another type, and the quoted field
    // name appears in the error.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.adVG = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SdkTemplateAdItemViewBinder.AdItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCard = null;
    target.adVG = null;
  }
}
