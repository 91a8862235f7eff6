/*
 * Connects a TvItemViewHolder to its layout: the constructor finds the card, image and name views
 * inside the source view and stores them in the holder's fields, and unbind later clears those
 * same fields.
 */
package cn.belvinex.ui.main.other.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class AnalysisItemViewBinder$TvItemViewHolder_ViewBinding implements Unbinder {
  private AnalysisItemViewBinder.TvItemViewHolder target;

  @UiThread
  public AnalysisItemViewBinder$TvItemViewHolder_ViewBinding(
      AnalysisItemViewBinder.TvItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or the view
    // found has a different type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisItemViewBinder.TvItemViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
