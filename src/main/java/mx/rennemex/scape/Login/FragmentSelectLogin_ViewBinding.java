/*
 * Finds FragmentSelectLogin's six views by id, checks their types and stores them in its fields;
 * unbind reverses this by nulling each one. Each lookup fails when the id is absent from the
 * inflated layout or the view has another type, so the layout must hold all six, loFacebookLogin
 * included. A second unbind throws IllegalStateException because the first sets target to null.
 */
package mx.rennemex.scape.Login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;

import mx.rennemex.scape.R;

public class FragmentSelectLogin_ViewBinding implements Unbinder {
  private FragmentSelectLogin target;

  public FragmentSelectLogin_ViewBinding(FragmentSelectLogin target, View source) {
    this.target = target;

    target.loLoginOptions = Utils.findRequiredViewAsType(source, R.id.loLoginOptions, "field 'loLoginOptions'", LinearLayout.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignup, "field 'btnSignup'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.loFacebookLogin = Utils.findRequiredViewAsType(source, R.id.loFacebookLogin, "field 'loFacebookLogin'", LinearLayout.class);
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tvLegal, "field 'tvLegal'", TextView.class);
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.signInButton, "field 'signInButton'", SignInButton.class);
  }

  @Override
  public void unbind() {
    FragmentSelectLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be detected.
    this.target = null;

    target.loLoginOptions = null;
    target.btnSignup = null;
    target.btnLogin = null;
    target.loFacebookLogin = null;
    target.tvLegal = null;
    target.signInButton = null;
  }
}
