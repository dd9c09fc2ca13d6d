/*
 * Binds the fragment_select_login layout: a LinearLayout root with two Buttons, two LinearLayouts,
 * a Google Play services SignInButton and a TextView. Both inflate overloads reach bind, which
 * resolves the six children in field order. bind constructs the binding only if all six exist, so
 * every public field is non-null. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;

import mx.rennemex.scape.R;

public final class FragmentSelectLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final LinearLayout loFacebookLogin;

  @NonNull
  public final LinearLayout loLoginOptions;

  /**
   * Typed as the Play services SignInButton, so this binding needs that library present to
   * compile.
   */
  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView tvLegal;

  /**
   * Private; bind is its only caller and supplies views it has already checked for null.
   */
  private FragmentSelectLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSignup, @NonNull LinearLayout loFacebookLogin,
      @NonNull LinearLayout loLoginOptions, @NonNull SignInButton signInButton,
      @NonNull TextView tvLegal) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.loFacebookLogin = loFacebookLogin;
    this.loLoginOptions = loLoginOptions;
    this.signInButton = signInButton;
    this.tvLegal = tvLegal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here, so bind receives the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_select_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnLogin is looked up only within this layout's tree, apart from the same id in the login
      // layout.
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
      if (btnLogin == null) {
        id = R.id.btnLogin;
        break missingId;
      }
      Button btnSignup = ViewBindings.findChildViewById(rootView, R.id.btnSignup);
      if (btnSignup == null) {
        id = R.id.btnSignup;
        break missingId;
      }
      LinearLayout loFacebookLogin = ViewBindings.findChildViewById(rootView, R.id.loFacebookLogin);
      if (loFacebookLogin == null) {
        id = R.id.loFacebookLogin;
        break missingId;
      }
      LinearLayout loLoginOptions = ViewBindings.findChildViewById(rootView, R.id.loLoginOptions);
      if (loLoginOptions == null) {
        id = R.id.loLoginOptions;
        break missingId;
      }
      // A view under signInButton that is not a SignInButton fails with ClassCastException at this
      // assignment.
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, R.id.signInButton);
      if (signInButton == null) {
        id = R.id.signInButton;
        break missingId;
      }
      TextView tvLegal = ViewBindings.findChildViewById(rootView, R.id.tvLegal);
      if (tvLegal == null) {
        id = R.id.tvLegal;
        break missingId;
      }
      // The cast assumes a LinearLayout root; this line is reached only when all six lookups
      // returned views.
      return new FragmentSelectLoginBinding((LinearLayout) rootView, btnLogin, btnSignup,
          loFacebookLogin, loLoginOptions, signInButton, tvLegal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
