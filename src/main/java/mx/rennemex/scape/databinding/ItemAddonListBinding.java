/*
 * Gives typed, final references to five child widgets of the addon list item layout, whose root is
 * a LinearLayout. Both inflate methods inflate the layout and hand the root to bind. bind finds
 * the children by id in a fixed order and builds the binding only if all five are present;
 * otherwise it throws, naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

@SuppressWarnings("unused")
public final class ItemAddonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the layout must hold that class or a subclass under this
   * id, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView imgAddon;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final LinearLayout lvOptions;

  @NonNull
  public final TextView tvTitle;

  private ItemAddonListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView imgAddon, @NonNull ImageView imvInfo, @NonNull LinearLayout lvOptions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imgAddon = imgAddon;
    this.imvInfo = imvInfo;
    this.lvOptions = lvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrowing the interface's View return so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemAddonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout_ attributes against the
    // parent's layout parameters, and the inflated root, not parent, is returned for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_addon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imgAddon;
      ImageView imgAddon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddon == null) {
        break missingId;
      }

      id = R.id.imvInfo;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.lvOptions;
      LinearLayout lvOptions = ViewBindings.findChildViewById(rootView, id);
      if (lvOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ItemAddonListBinding((LinearLayout) rootView, cardview, imgAddon, imvInfo,
          lvOptions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
