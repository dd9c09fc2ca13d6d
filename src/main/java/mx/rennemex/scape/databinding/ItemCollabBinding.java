/*
 * Holder for the item_collab layout, whose one required child is the image view imvCollab. The
 * static inflate overloads create the view tree and pass its root to bind. If imvCollab is absent,
 * bind throws a NullPointerException carrying the id's resource name instead of returning a holder
 * with a null field.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ItemCollabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCollab;

  private ItemCollabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvCollab) {
    this.rootView = rootView;
    this.imvCollab = imvCollab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collab, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imvCollab;
      ImageView imvCollab = ViewBindings.findChildViewById(rootView, id);
      if (imvCollab == null) {
        break missingId;
      }

      return new ItemCollabBinding((RelativeLayout) rootView, imvCollab);
    }
    // Reached only through the break, so id still holds R.id.imvCollab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
