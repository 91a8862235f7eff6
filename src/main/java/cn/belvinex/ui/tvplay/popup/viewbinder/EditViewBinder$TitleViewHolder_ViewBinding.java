/*
 * Binds the three text fields of an episode edit row from the row's view into its holder, and
 * nulls them on unbind.
 */
package cn.belvinex.ui.tvplay.popup.viewbinder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvinex.R;

public class EditViewBinder$TitleViewHolder_ViewBinding implements Unbinder {
  private EditViewBinder.TitleViewHolder target;

  @UiThread
  public EditViewBinder$TitleViewHolder_ViewBinding(EditViewBinder.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etCore = Utils.findRequiredViewAsType(source, R.id.et_core, "field 'etCore'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditViewBinder.TitleViewHolder target = this.target;
    // Unbind works only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etUrl = null;
    target.etCore = null;
  }
}
