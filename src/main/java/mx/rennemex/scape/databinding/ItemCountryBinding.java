/*
 * Gives typed access to the item_country layout: a ConstraintLayout root with city and country
 * name texts, plus flag and checkbox images typed as AppCompatImageView. inflate produces the view
 * tree, and bind turns it into a holder after finding all four children by id. Fields are final
 * and set once, so a holder stays tied to the views it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityNameTextView;

  @NonNull
  public final AppCompatImageView countryFlagImageView;

  @NonNull
  public final TextView countryNameTextView;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  /**
   * Takes views already resolved by bind; the constructor does no checking itself.
   */
  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityNameTextView,
      @NonNull AppCompatImageView countryFlagImageView, @NonNull TextView countryNameTextView,
      @NonNull AppCompatImageView ivCheckbox) {
    this.rootView = rootView;
    this.cityNameTextView = cityNameTextView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryNameTextView = countryNameTextView;
    this.ivCheckbox = ivCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    // Adding after inflation, rather than inflating with attach set to true, keeps the return
    // value of inflate as the layout root. Parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cityNameTextView;
      TextView cityNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTextView == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      AppCompatImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryNameTextView;
      TextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemCountryBinding((ConstraintLayout) rootView, cityNameTextView,
          countryFlagImageView, countryNameTextView, ivCheckbox);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. When only the
    // checkbox is absent, the message therefore ends in ":id/ivCheckbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
