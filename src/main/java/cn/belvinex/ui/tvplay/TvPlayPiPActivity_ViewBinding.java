/*
 * Looks up every view the picture-in-picture activity uses under a root view and stores each one
 * in the activity's fields. Unbind clears those fields again. Binding must finish before the
 * activity reads any of the fields, and unbind works only once per instance.
 */
package cn.belvinex.ui.tvplay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;
import cn.belvinex.widget.UnderLineLinearLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class TvPlayPiPActivity_ViewBinding implements Unbinder {
  private TvPlayPiPActivity target;

  @UiThread
  public TvPlayPiPActivity_ViewBinding(TvPlayPiPActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvPlayPiPActivity_ViewBinding(TvPlayPiPActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.mRvTvNumber = Utils.findRequiredViewAsType(source, R.id.rv_tv_number, "field 'mRvTvNumber'", RecyclerView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sv_tv, "field 'scTv'", NestedScrollView.class);
    target.mUnderLineLinearLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'mUnderLineLinearLayout'", UnderLineLinearLayout.class);
    // This field is kept as a plain View, so no class check is made for it.
    target.bannerAdLayout = Utils.findRequiredView(source, R.id.banner_ad_layout, "field 'bannerAdLayout'");
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvPlayPiPActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.tvName = null;
    target.tvEdit = null;
    target.mRvTvNumber = null;
    target.scTv = null;
    target.mUnderLineLinearLayout = null;
    target.bannerAdLayout = null;
    target.adLayout = null;
  }
}
