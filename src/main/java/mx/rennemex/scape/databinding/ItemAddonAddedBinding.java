/*
 * Gives typed, final references to the eight child widgets of the added-addon item layout and to
 * its RelativeLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * looks up each child by id in a fixed order and calls the constructor only when all eight are
 * found; otherwise it throws, naming the first id it could not find.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

@SuppressWarnings("unused")
public final class ItemAddonAddedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout containerSelection;

  @NonNull
  public final ImageView imvAddon;

  @NonNull
  public final LinearLayout llData;

  /**
   * Declared as ImageView, not TextView, so the widget with this id must be an ImageView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, with arguments already checked for null, in the same order as the
   * fields.
   */
  private ItemAddonAddedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerInfo, @NonNull LinearLayout containerSelection,
      @NonNull ImageView imvAddon, @NonNull LinearLayout llData, @NonNull ImageView tvDelete,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.containerInfo = containerInfo;
    this.containerSelection = containerSelection;
    this.imvAddon = imvAddon;
    this.llData = llData;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout_ attributes against the
    // parent's layout parameters while still returning the inflated root for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_addon_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonAddedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.containerSelection;
      LinearLayout containerSelection = ViewBindings.findChildViewById(rootView, id);
      if (containerSelection == null) {
        break missingId;
      }

      id = R.id.imvAddon;
      // Each assignment casts the found view, so a widget whose class differs from the declared
      // type throws ClassCastException.
      ImageView imvAddon = ViewBindings.findChildViewById(rootView, id);
      if (imvAddon == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemAddonAddedBinding((RelativeLayout) rootView, containerInfo, containerSelection,
          imvAddon, llData, tvDelete, tvDuration, tvName, tvPrice);
    }
    // For example, if tvName and tvPrice were both missing, the message names
    // mx.rennemex.scape:id/tvName, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
