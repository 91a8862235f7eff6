/*
 * Connects the tip holder's card and text fields to views found by id in the inflated item, and
 * nulls both fields on unbind.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class TipItemViewBinder$TipItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private TipItemViewBinder.TipItemViewHolder target;

  public TipItemViewBinder$TipItemViewHolder_ViewBinding(TipItemViewBinder.TipItemViewHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if card_view is missing or is not a CardView; tv_tip is
    // checked the same way.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    TipItemViewBinder.TipItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tip = null;
  }
}
