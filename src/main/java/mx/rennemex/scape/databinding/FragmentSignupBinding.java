/*
 * Gives typed, final references to the nine child widgets of the signup layout and to its
 * RelativeLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only when all nine
 * are found; otherwise it throws, naming the first id it could not find. A binding stays tied to
 * the single view tree it was built from.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

@SuppressWarnings("unused")
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCountry;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLastname;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvShowPassword;

  /**
   * Only bind calls this, after checking each argument for null, so every public field of a built
   * binding refers to a real view in the tree.
   */
  private FragmentSignupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCountry,
      @NonNull Button btnSignup, @NonNull EditText etEmail, @NonNull EditText etLastname,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvShowPassword) {
    this.rootView = rootView;
    this.btnCountry = btnCountry;
    this.btnSignup = btnSignup;
    this.etEmail = etEmail;
    this.etLastname = etLastname;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvDisclaimer = tvDisclaimer;
    this.tvShowPassword = tvShowPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is left
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against the parent's layout parameters. It also returns the inflated root itself, which bind
    // needs; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // When attachToParent is true, parent must be non-null. Attaching happens before bind, so a
    // missing child throws only after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCountry;
      // The assignment casts the found view to the declared type, so the widget in the layout must
      // be a Button or a subclass, or bind throws ClassCastException.
      Button btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLastname;
      EditText etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvShowPassword;
      TextView tvShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type makes bind
      // throw ClassCastException here.
      return new FragmentSignupBinding((RelativeLayout) rootView, btnCountry, btnSignup, etEmail,
          etLastname, etName, etPassword, etPhone, tvDisclaimer, tvShowPassword);
    }
    // getResourceName yields the package-qualified name, for example mx.rennemex.scape:id/etEmail.
    // If etEmail and etPhone were both missing, etEmail is the one named, because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
