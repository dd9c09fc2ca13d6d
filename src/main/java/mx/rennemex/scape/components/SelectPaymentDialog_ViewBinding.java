/*
 * Connects SelectPaymentDialog's five annotated fields to views in its inflated layout, and nulls
 * them again on unbind. Each lookup names its field in the failure message, so a missing or
 * mistyped id is reported at bind time rather than as a later null dereference.
 */
package mx.rennemex.scape.components;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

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
    // btnCancel is looked up as a TextView, which matches the field's declared type, so the layout
    // view only has to be a TextView or one of its subclasses.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnRappiPay = Utils.findRequiredViewAsType(source, R.id.btnRappiPay, "field 'btnRappiPay'", AppCompatImageButton.class);
    target.tvPaymentExpress = Utils.findRequiredViewAsType(source, R.id.tvPaymentExpress, "field 'tvPaymentExpress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaymentDialog target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnAddCard = null;
    target.btnCancel = null;
    target.btnRappiPay = null;
    target.tvPaymentExpress = null;
  }
}
