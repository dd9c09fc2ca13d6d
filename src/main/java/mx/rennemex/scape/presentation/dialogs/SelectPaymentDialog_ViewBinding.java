/*
 * Connects the payment selection dialog's card list, add card button and cancel control to views
 * under the given root, and detaches them on unbind. The list comes from id lvCards. btnCancel is
 * checked as a TextView, not a Button, so the layout may use either class there. Each failed
 * lookup reports the field by name.
 */
package mx.rennemex.scape.presentation.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class SelectPaymentDialog_ViewBinding implements Unbinder {
  private SelectPaymentDialog target;

  @UiThread
  public SelectPaymentDialog_ViewBinding(SelectPaymentDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lvCards, "field 'listView'", ListView.class);
    target.btnAddCard = Utils.findRequiredViewAsType(source, R.id.btnAddCard, "field 'btnAddCard'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaymentDialog target = this.target;
    // Prevents unbind from running more than once on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnAddCard = null;
    target.btnCancel = null;
  }
}
