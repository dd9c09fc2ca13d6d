/*
 * Binds the phone change dialog's continue, cancel and country buttons and its phone input field
 * to views found under the given root, and releases them in unbind. All three buttons must be
 * Button instances and etPhone an EditText, or construction fails with an error naming the field.
 * unbind is meant to run exactly once after the dialog's views are no longer used.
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

public class ChangePhoneDialog_ViewBinding implements Unbinder {
  private ChangePhoneDialog target;

  @UiThread
  public ChangePhoneDialog_ViewBinding(ChangePhoneDialog target, View source) {
    this.target = target;

    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnCountry = Utils.findRequiredViewAsType(source, R.id.btnCountry, "field 'btnCountry'", Button.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneDialog target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.btnCancel = null;
    target.btnCountry = null;
    target.etPhone = null;
  }
}
