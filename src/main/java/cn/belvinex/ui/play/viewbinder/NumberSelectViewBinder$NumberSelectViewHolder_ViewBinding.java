/*
 * Looks up each view field of NumberSelectViewBinder's holder in the inflated row by resource id,
 * casts it to the field's type, and clears the fields again on unbind. The constructor fills the
 * fields and keeps the holder as target. unbind nulls both the fields and target, so it can run
 * only once per binding.
 */
package cn.belvinex.ui.play.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

import com.angcyo.tablayout.DslTabLayout;

public class NumberSelectViewBinder$NumberSelectViewHolder_ViewBinding implements Unbinder {
  private NumberSelectViewBinder.NumberSelectViewHolder target;

  /**
   * source is the holder's inflated item view. Utils.findRequiredViewAsType throws if an id is
   * missing or the view has a different type, so a layout change shows up at bind time.
   */
  public NumberSelectViewBinder$NumberSelectViewHolder_ViewBinding(NumberSelectViewBinder.NumberSelectViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardZy = Utils.findRequiredViewAsType(source, R.id.card_zy, "field 'cardZy'", CardView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.tabBox = Utils.findRequiredViewAsType(source, R.id.tab_box, "field 'tabBox'", LinearLayout.class);
    target.mTabLayoutZy3 = Utils.findRequiredViewAsType(source, R.id.tl_zy3, "field 'mTabLayoutZy3'", DslTabLayout.class);
    target.mRvVideoNumber = Utils.findRequiredViewAsType(source, R.id.rv_video_number, "field 'mRvVideoNumber'", RecyclerView.class);
    target.mLayoutAllNumber = Utils.findRequiredViewAsType(source, R.id.ll_all_number, "field 'mLayoutAllNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NumberSelectViewBinder.NumberSelectViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.cardZy = null;
    target.tvZy = null;
    target.tabBox = null;
    target.mTabLayoutZy3 = null;
    target.mRvVideoNumber = null;
    target.mLayoutAllNumber = null;
  }
}
