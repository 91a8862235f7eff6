/*
 * Wires the four views of a TvClassViewHolder from an inflated row by resource id, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name plus _ViewBinding and runs this constructor. As a result, the holder's fields are set
 * before any bind call uses them.
 */
package cn.belvinex.ui.common.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;

public class TvClassViewBinder$TvClassViewHolder_ViewBinding implements Unbinder {
  private TvClassViewBinder.TvClassViewHolder target;

  @UiThread
  public TvClassViewBinder$TvClassViewHolder_ViewBinding(TvClassViewBinder.TvClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.rlItemTitle = Utils.findRequiredViewAsType(source, R.id.rl_item_title, "field 'rlItemTitle'", RelativeLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", MyImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvClassViewBinder.TvClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemTitle = null;
    target.titleImg = null;
    target.titleName = null;
    target.rvVideo = null;
  }
}
