/*
 * Finds the dialog's add button and close icon in the given root view and stores them in the
 * dialog's fields, then clears them in unbind. Build it only after the dialog's layout exists,
 * because each lookup fails with an error naming the field if the id is absent or has another view
 * type.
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

public class AddonsPopEndDialog_ViewBinding implements Unbinder {
  private AddonsPopEndDialog target;

  @UiThread
  public AddonsPopEndDialog_ViewBinding(AddonsPopEndDialog target, View source) {
    this.target = target;

    target.btnAddAddon = Utils.findRequiredViewAsType(source, R.id.btnAddAddon, "field 'btnAddAddon'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddonsPopEndDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddAddon = null;
    target.tvClose = null;
  }
}
