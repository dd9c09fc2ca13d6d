/*
 * Binds the ConstraintLayout root of the activity_wallet_balance layout to typed fields for a
 * nested ConstraintLayout, an AppCompatImageView, four TextViews and a RecyclerView. The inflate
 * methods build the tree and call bind. bind resolves the seven children by ID in order and
 * constructs the binding only once all are found. A missing child stops the search and raises a
 * NullPointerException carrying its resource name.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ActivityWalletBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the private rootView even though both share the type.
   * The lookups search the views below the root, so this field is always a separate view from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout containerWalletBalance;

  @NonNull
  public final AppCompatImageView countryFlagImageView;

  @NonNull
  public final TextView selectCountryTextView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTransactionsTitle;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final RecyclerView walletRecyclerView;

  private ActivityWalletBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWalletBalance,
      @NonNull AppCompatImageView countryFlagImageView, @NonNull TextView selectCountryTextView,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTransactionsTitle,
      @NonNull TextView tvCurrentBalance, @NonNull RecyclerView walletRecyclerView) {
    this.rootView = rootView;
    this.containerWalletBalance = containerWalletBalance;
    this.countryFlagImageView = countryFlagImageView;
    this.selectCountryTextView = selectCountryTextView;
    this.tvBalance = tvBalance;
    this.tvBalanceTransactionsTitle = tvBalanceTransactionsTitle;
    this.tvCurrentBalance = tvCurrentBalance;
    this.walletRecyclerView = walletRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which bind
    // requires. Attaching by hand means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBalanceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor with id holding the ID that failed.
    // For example, if containerWalletBalance and countryFlagImageView are found but
    // selectCountryTextView is not, the error names selectCountryTextView and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.containerWalletBalance;
      ConstraintLayout containerWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerWalletBalance == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      AppCompatImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.selectCountryTextView;
      TextView selectCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryTextView == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTransactionsTitle;
      TextView tvBalanceTransactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTransactionsTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.walletRecyclerView;
      RecyclerView walletRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException after all seven children resolve.
      return new ActivityWalletBalanceBinding((ConstraintLayout) rootView, containerWalletBalance,
          countryFlagImageView, selectCountryTextView, tvBalance, tvBalanceTransactionsTitle,
          tvCurrentBalance, walletRecyclerView);
    }
    // The integer ID is converted to its resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
