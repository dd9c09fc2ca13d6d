/*
 * Looks up FragmentLogin's five views by id in the inflated layout and assigns them to its fields,
 * then clears them on unbind. findRequiredViewAsType fails when a view is missing or of another
 * type, so layout ids and field types must stay in step. unbind works once per binding: a second
 * call throws IllegalStateException because target is nulled on the first.
 */
package mx.rennemex.scape.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  public FragmentLogin_ViewBinding(FragmentLogin target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvShowPassword = Utils.findRequiredViewAsType(source, R.id.tvShowPassword, "field 'tvShowPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so this binding no longer holds the fragment.
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.tvShowPassword = null;
    target.btnLogin = null;
    target.tvReset = null;
  }
}
