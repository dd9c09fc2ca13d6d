/*
 * Hooks the phone verification dialog's confirm and cancel buttons and its code input to views
 * found under the given root, and clears them in unbind. The code field must be an EditText under
 * id tiVerifycode. Either button missing or of another class fails construction with an error
 * naming the field.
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

public class VerifyPhoneDialog_ViewBinding implements Unbinder {
  private VerifyPhoneDialog target;

  @UiThread
  public VerifyPhoneDialog_ViewBinding(VerifyPhoneDialog target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tiVerifycode = Utils.findRequiredViewAsType(source, R.id.tiVerifycode, "field 'tiVerifycode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.tiVerifycode = null;
  }
}
