/*
 * Fills the dialog's add, cancel and close fields from the inflated root view and clears them on
 * unbind. Each lookup is checked: a missing id or a view of the wrong class raises an error that
 * quotes the field name. A lookup that fails partway leaves the fields bound before it already
 * set.
 */
package mx.rennemex.scape.presentation.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class AddonsPopStartDialog_ViewBinding implements Unbinder {
  private AddonsPopStartDialog target;

  @UiThread
  public AddonsPopStartDialog_ViewBinding(AddonsPopStartDialog target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddonsPopStartDialog target = this.target;
    // Once target is null, any later unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvCancel = null;
    target.tvClose = null;
  }
}
