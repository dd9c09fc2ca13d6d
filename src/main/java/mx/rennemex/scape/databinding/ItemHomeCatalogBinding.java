/*
 * Binds the item_home_catalog layout, exposing a main action button, a background image and title
 * and subtitle texts under a RelativeLayout root. inflate builds the tree from the layout resource
 * and calls bind, which finds each child by id in order. The holder is constructed only once all
 * four are found. A missing child stops the lookup and raises a NullPointerException naming that
 * id.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ItemHomeCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMainAction;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final TextView txtvSubtitle;

  @NonNull
  public final TextView txtvTitle;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private ItemHomeCatalogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMainAction,
      @NonNull ImageView imvBackground, @NonNull TextView txtvSubtitle,
      @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.btnMainAction = btnMainAction;
    this.imvBackground = imvBackground;
    this.txtvSubtitle = txtvSubtitle;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_catalog, parent, false);
    // An attachToParent of true needs a non-null parent. The view is added after inflation so that
    // inflate returns the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnMainAction;
      // The view found must be a Button or a subclass; a different class under this id fails the
      // assignment with ClassCastException.
      Button btnMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAction == null) {
        break missingId;
      }

      id = R.id.imvBackground;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.txtvSubtitle;
      TextView txtvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvSubtitle == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new ItemHomeCatalogBinding((RelativeLayout) rootView, btnMainAction, imvBackground,
          txtvSubtitle, txtvTitle);
    }
    // id holds the id of the failing lookup. For example, if only txtvSubtitle is absent,
    // btnMainAction and imvBackground pass and the message names txtvSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
