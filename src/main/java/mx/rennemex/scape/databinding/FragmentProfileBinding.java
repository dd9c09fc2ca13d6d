/*
 * Gives typed access to the seventeen views of the fragment_profile layout: a LinearLayout root,
 * four ConstraintLayout containers, an avatar ImageView and eleven TextViews. The layout is
 * inflated and handed to bind. bind resolves each child by id in a fixed order and calls the
 * private constructor only after all sixteen lookups succeed, so no public field of a returned
 * binding is null. Callers use getRoot to get the view to place in the fragment.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerCountry;

  @NonNull
  public final ConstraintLayout containerPhone;

  @NonNull
  public final ConstraintLayout containerSettings;

  @NonNull
  public final ConstraintLayout containerWallet;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvServiceCompleted;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWalletTitle;

  /**
   * Private and called only from bind, whose argument order must match these parameters; adding a
   * view means adding a field, a parameter, a lookup and a constructor argument together.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerCountry, @NonNull ConstraintLayout containerPhone,
      @NonNull ConstraintLayout containerSettings, @NonNull ConstraintLayout containerWallet,
      @NonNull ImageView ivAvatar, @NonNull TextView tvCountry, @NonNull TextView tvCountryTitle,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvEmail, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvServiceCompleted,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvUsername, @NonNull TextView tvWallet,
      @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.containerCountry = containerCountry;
    this.containerPhone = containerPhone;
    this.containerSettings = containerSettings;
    this.containerWallet = containerWallet;
    this.ivAvatar = ivAvatar;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvServiceCompleted = tvServiceCompleted;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvUsername = tvUsername;
    this.tvWallet = tvWallet;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the root element have no parent to be resolved
    // against; the three-argument form can supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate itself. Attaching by hand below keeps the returned
    // view the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id stays unassigned on the success path; Java's definite-assignment rules accept this
    // because id is read only after a break that set it.
    int id;
    missingId: {
      // Each lookup searches below rootView for the id and, if the view is absent, records that id
      // and leaves the block; later lookups are skipped, so only the first missing view in this
      // order is reported.
      ConstraintLayout containerCountry = ViewBindings.findChildViewById(rootView, R.id.containerCountry);
      if (containerCountry == null) {
        id = R.id.containerCountry;
        break missingId;
      }
      ConstraintLayout containerPhone = ViewBindings.findChildViewById(rootView, R.id.containerPhone);
      if (containerPhone == null) {
        id = R.id.containerPhone;
        break missingId;
      }
      ConstraintLayout containerSettings = ViewBindings.findChildViewById(rootView, R.id.containerSettings);
      if (containerSettings == null) {
        id = R.id.containerSettings;
        break missingId;
      }
      ConstraintLayout containerWallet = ViewBindings.findChildViewById(rootView, R.id.containerWallet);
      if (containerWallet == null) {
        id = R.id.containerWallet;
        break missingId;
      }
      // The result of findChildViewById is assigned to an ImageView, so a view of another class
      // under this id fails with ClassCastException at this assignment.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }
      TextView tvCountry = ViewBindings.findChildViewById(rootView, R.id.tvCountry);
      if (tvCountry == null) {
        id = R.id.tvCountry;
        break missingId;
      }
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, R.id.tvCountryTitle);
      if (tvCountryTitle == null) {
        id = R.id.tvCountryTitle;
        break missingId;
      }
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, R.id.tvDeleteAccount);
      if (tvDeleteAccount == null) {
        id = R.id.tvDeleteAccount;
        break missingId;
      }
      TextView tvEmail = ViewBindings.findChildViewById(rootView, R.id.tvEmail);
      if (tvEmail == null) {
        id = R.id.tvEmail;
        break missingId;
      }
      TextView tvPhone = ViewBindings.findChildViewById(rootView, R.id.tvPhone);
      if (tvPhone == null) {
        id = R.id.tvPhone;
        break missingId;
      }
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, R.id.tvPhoneTitle);
      if (tvPhoneTitle == null) {
        id = R.id.tvPhoneTitle;
        break missingId;
      }
      TextView tvServiceCompleted = ViewBindings.findChildViewById(rootView, R.id.tvServiceCompleted);
      if (tvServiceCompleted == null) {
        id = R.id.tvServiceCompleted;
        break missingId;
      }
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, R.id.tvSettingsTitle);
      if (tvSettingsTitle == null) {
        id = R.id.tvSettingsTitle;
        break missingId;
      }
      TextView tvUsername = ViewBindings.findChildViewById(rootView, R.id.tvUsername);
      if (tvUsername == null) {
        id = R.id.tvUsername;
        break missingId;
      }
      TextView tvWallet = ViewBindings.findChildViewById(rootView, R.id.tvWallet);
      if (tvWallet == null) {
        id = R.id.tvWallet;
        break missingId;
      }
      // Last of the sixteen checks. For example, a layout lacking both tvEmail and tvWalletTitle
      // yields an exception naming tvEmail, because tvEmail is tested earlier.
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, R.id.tvWalletTitle);
      if (tvWalletTitle == null) {
        id = R.id.tvWalletTitle;
        break missingId;
      }
      // The root is cast to LinearLayout; a layout whose top element is another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentProfileBinding((LinearLayout) rootView, containerCountry, containerPhone,
          containerSettings, containerWallet, ivAvatar, tvCountry, tvCountryTitle, tvDeleteAccount,
          tvEmail, tvPhone, tvPhoneTitle, tvServiceCompleted, tvSettingsTitle, tvUsername, tvWallet,
          tvWalletTitle);
    }
    // The message joins a fixed prefix with the resource name of the absent view, for example one
    // ending in :id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
