/*
 * Binds the fragment_login layout: a RelativeLayout root holding a login button, email and
 * password EditTexts, and two TextViews. Both inflate overloads end in bind. bind resolves each
 * child id in turn and constructs the binding only when all five exist. A missing view raises a
 * NullPointerException that carries its resource name.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvShowPassword;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull TextView tvReset,
      @NonNull TextView tvShowPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvReset = tvReset;
    this.tvShowPassword = tvShowPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but is attached, if at all, only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error path, with
    // id set to the view that was absent.
    missingId: {
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
      if (btnLogin == null) {
        id = R.id.btnLogin;
        break missingId;
      }
      EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.etEmail);
      if (etEmail == null) {
        id = R.id.etEmail;
        break missingId;
      }
      EditText etPassword = ViewBindings.findChildViewById(rootView, R.id.etPassword);
      if (etPassword == null) {
        id = R.id.etPassword;
        break missingId;
      }
      TextView tvReset = ViewBindings.findChildViewById(rootView, R.id.tvReset);
      if (tvReset == null) {
        id = R.id.tvReset;
        break missingId;
      }
      TextView tvShowPassword = ViewBindings.findChildViewById(rootView, R.id.tvShowPassword);
      if (tvShowPassword == null) {
        id = R.id.tvShowPassword;
        break missingId;
      }
      // Every lookup has passed by this point, so all five fields are non-null; the root must be a
      // RelativeLayout for the cast to hold.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, etEmail, etPassword,
          tvReset, tvShowPassword);
    }
    // If both etEmail and tvReset are missing, this names only etEmail, because its lookup runs
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
