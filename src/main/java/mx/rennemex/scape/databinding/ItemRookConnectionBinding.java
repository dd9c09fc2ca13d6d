/*
 * Binds the item_rook_connection layout, exposing a connect button, a logo image and a name label
 * under a ConstraintLayout root. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves the three children by id in the order connectButton, logoImageView,
 * nameLabel. The holder is built only when all three are found; otherwise a NullPointerException
 * names the first missing id.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ItemRookConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView nameLabel;

  /**
   * Private, so holders come only from bind, with views it has already checked.
   */
  private ItemRookConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectButton, @NonNull ImageView logoImageView,
      @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.logoImageView = logoImageView;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRookConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRookConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. Inflating attached would return
    // parent rather than the layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_rook_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRookConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout, for example when bind
      // is called on some other view.
      return new ItemRookConnectionBinding((ConstraintLayout) rootView, connectButton, logoImageView,
          nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
