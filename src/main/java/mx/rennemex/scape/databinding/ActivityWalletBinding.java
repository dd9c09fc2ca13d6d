/*
 * Binds the ConstraintLayout root of the activity_wallet layout to typed fields for nine children:
 * a Button, a RecyclerView, a nested ConstraintLayout, an AppCompatImageView, four TextViews and a
 * plain View. Both inflate methods create the view tree and hand it to bind. bind looks the
 * children up in declaration order and returns a binding only when every one is present. The first
 * missing ID ends the search and is thrown, by name, inside a NullPointerException.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final RecyclerView changelogRecyclerView;

  @NonNull
  public final ConstraintLayout containerWalletBalance;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvChangelogTitle;

  @NonNull
  public final TextView tvWalletTitle;

  /**
   * Typed as plain View, so any class under this ID is accepted. Its lookup can therefore fail
   * only when the ID is absent, never on type.
   */
  @NonNull
  public final View viewSeparator;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRedeem,
      @NonNull RecyclerView changelogRecyclerView,
      @NonNull ConstraintLayout containerWalletBalance, @NonNull AppCompatImageView ivCountryFlag,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvBalanceValue,
      @NonNull TextView tvChangelogTitle, @NonNull TextView tvWalletTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.changelogRecyclerView = changelogRecyclerView;
    this.containerWalletBalance = containerWalletBalance;
    this.ivCountryFlag = ivCountryFlag;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBalanceValue = tvBalanceValue;
    this.tvChangelogTitle = tvChangelogTitle;
    this.tvWalletTitle = tvWalletTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, while a given
    // parent still supplies layout parameters. A true attachToParent calls addView on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the view that failed.
    // For example, if the first six are found but tvChangelogTitle is absent, the error names
    // tvChangelogTitle and the last two lookups never run.
    missingId: {
      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.changelogRecyclerView;
      RecyclerView changelogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (changelogRecyclerView == null) {
        break missingId;
      }

      id = R.id.containerWalletBalance;
      ConstraintLayout containerWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerWalletBalance == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvChangelogTitle;
      TextView tvChangelogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelogTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Construction happens only after all nine lookups succeed, so no field of the result is
      // null. The cast of the root to ConstraintLayout throws ClassCastException for a root of any
      // other class.
      return new ActivityWalletBinding((ConstraintLayout) rootView, btnRedeem,
          changelogRecyclerView, containerWalletBalance, ivCountryFlag, tvBalanceTitle,
          tvBalanceValue, tvChangelogTitle, tvWalletTitle, viewSeparator);
    }
    // Only the first missing ID is reported, because the search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
