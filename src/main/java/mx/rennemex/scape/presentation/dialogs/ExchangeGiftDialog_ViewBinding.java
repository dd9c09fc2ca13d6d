/*
 * Looks up the gift exchange dialog's redeem and cancel buttons and its code input, assigns them
 * to the dialog, and drops them again on unbind. The input field tiGift is found under the id
 * tiGiftcode, so the field name and the layout id differ. A missing view stops construction with
 * an error naming the field.
 */
package mx.rennemex.scape.presentation.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class ExchangeGiftDialog_ViewBinding implements Unbinder {
  private ExchangeGiftDialog target;

  @UiThread
  public ExchangeGiftDialog_ViewBinding(ExchangeGiftDialog target, View source) {
    this.target = target;

    target.btnReedem = Utils.findRequiredViewAsType(source, R.id.btnReedem, "field 'btnReedem'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tiGift = Utils.findRequiredViewAsType(source, R.id.tiGiftcode, "field 'tiGift'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGiftDialog target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields twice unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReedem = null;
    target.btnCancel = null;
    target.tiGift = null;
  }
}
