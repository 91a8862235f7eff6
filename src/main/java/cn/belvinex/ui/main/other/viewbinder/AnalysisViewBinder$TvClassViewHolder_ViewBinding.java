/*
 * Connects a TvClassViewHolder to its layout: the constructor finds the card, title row, title
 * image, title text and nested RecyclerView inside the source view and assigns them to the holder,
 * and unbind clears the same five fields.
 */
package cn.belvinex.ui.main.other.viewbinder;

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

public class AnalysisViewBinder$TvClassViewHolder_ViewBinding implements Unbinder {
  private AnalysisViewBinder.TvClassViewHolder target;

  @UiThread
  public AnalysisViewBinder$TvClassViewHolder_ViewBinding(
      AnalysisViewBinder.TvClassViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or has a different view type, so
    // the row layout must contain all five ids.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlItemTitle = Utils.findRequiredViewAsType(source, R.id.rl_item_title, "field 'rlItemTitle'", RelativeLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", MyImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisViewBinder.TvClassViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.rlItemTitle = null;
    target.titleImg = null;
    target.titleName = null;
    target.rvAnalysis = null;
  }
}
