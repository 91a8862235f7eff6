/*
 * Looks up each view field of TitleViewBinder's holder in the inflated title row by resource id,
 * casts it to the field's type, and clears them on unbind. The constructor fills all eighteen
 * fields from the source view and keeps the holder as target. unbind nulls each field and then
 * target, so the bound views are no longer held through the holder. Both methods list the same
 * fields, so a field added to one list needs adding to the other.
 */
package cn.belvinex.ui.play.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class TitleViewBinder$TitleViewHolder_ViewBinding implements Unbinder {
  private TitleViewBinder.TitleViewHolder target;

  /**
   * source is the holder's inflated item view. Each lookup throws if the id is absent or the
   * view's type does not match the cast.
   */
  public TitleViewBinder$TitleViewHolder_ViewBinding(TitleViewBinder.TitleViewHolder target, View source) {
    this.target = target;

    target.cardViewTitle = Utils.findRequiredViewAsType(source, R.id.card_view_title, "field 'cardViewTitle'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUpdateTag = Utils.findRequiredViewAsType(source, R.id.tv_update_tag, "field 'tvUpdateTag'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_vod_area, "field 'tvArea'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_vod_year, "field 'tvYear'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.llAbstract = Utils.findRequiredViewAsType(source, R.id.ll_abstract, "field 'llAbstract'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The close icon and the four action icons are typed as MyImageView, so the layout must use
    // that class at these ids.
    target.tipClose = Utils.findRequiredViewAsType(source, R.id.tip_close, "field 'tipClose'", MyImageView.class);
    target.cardDownload = Utils.findRequiredViewAsType(source, R.id.card_download, "field 'cardDownload'", CardView.class);
    target.cardCollect = Utils.findRequiredViewAsType(source, R.id.card_collect, "field 'cardCollect'", CardView.class);
    target.cardBrowser = Utils.findRequiredViewAsType(source, R.id.card_browser, "field 'cardBrowser'", CardView.class);
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'cardShare'", CardView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", MyImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", MyImageView.class);
    target.ivBrowser = Utils.findRequiredViewAsType(source, R.id.iv_browser, "field 'ivBrowser'", MyImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", MyImageView.class);
  }

  @Override
  public void unbind() {
    TitleViewBinder.TitleViewHolder target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewTitle = null;
    target.tvName = null;
    target.tvUpdateTag = null;
    target.tvArea = null;
    target.tvYear = null;
    target.tvActor = null;
    target.llAbstract = null;
    target.cardView = null;
    target.tvTip = null;
    target.tipClose = null;
    target.cardDownload = null;
    target.cardCollect = null;
    target.cardBrowser = null;
    target.cardShare = null;
    target.ivDownload = null;
    target.ivCollect = null;
    target.ivBrowser = null;
    target.ivShare = null;
  }
}
