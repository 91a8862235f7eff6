/*
 * Connects the TV ad holder's four fields (card, ad layout, picture and name) to views found by id
 * in the item, and nulls them all on unbind.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class TvAdItemViewBinder$TvItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private TvAdItemViewBinder.TvItemViewHolder target;

  public TvAdItemViewBinder$TvItemViewHolder_ViewBinding(TvAdItemViewBinder.TvItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TvAdItemViewBinder.TvItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCard = null;
    target.rlAd = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
