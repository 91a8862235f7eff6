/*
 * Sets the card, picture and name views of a TvItemViewHolder from an inflated row by resource id,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor runs this before
 * RoundViewUtils is given the card view.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class TvItemViewBinder$TvItemViewHolder_ViewBinding implements Unbinder {
  private TvItemViewBinder.TvItemViewHolder target;

  @UiThread
  public TvItemViewBinder$TvItemViewHolder_ViewBinding(TvItemViewBinder.TvItemViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvItemViewBinder.TvItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
