/*
 * Binds the item_collab_selection layout, whose RelativeLayout root contains two containers, a
 * divisor text, two images, a plain View and price and title texts. inflate builds the tree and
 * calls bind, which resolves all eight children by id in declaration order. The holder is
 * constructed only once every lookup has succeeded, so every public field is non-null after
 * construction. A failed lookup ends the search early and is reported by its resource name.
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

public final class ItemCollabSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerInfo;

  @NonNull
  public final LinearLayout containerSelection;

  @NonNull
  public final TextView divisor;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final View marginView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCollabSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerInfo, @NonNull LinearLayout containerSelection,
      @NonNull TextView divisor, @NonNull ImageView imvBackground, @NonNull ImageView imvInfo,
      @NonNull View marginView, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerInfo = containerInfo;
    this.containerSelection = containerSelection;
    this.divisor = divisor;
    this.imvBackground = imvBackground;
    this.imvInfo = imvInfo;
    this.marginView = marginView;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollabSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attach, leaving the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollabSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. With attach set to true,
    // the inflater would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_collab_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollabSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerInfo;
      RelativeLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.containerSelection;
      LinearLayout containerSelection = ViewBindings.findChildViewById(rootView, id);
      if (containerSelection == null) {
        break missingId;
      }

      id = R.id.divisor;
      TextView divisor = ViewBindings.findChildViewById(rootView, id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.imvBackground;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.imvInfo;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.marginView;
      // Declared as plain View, so a view of any class with this id is accepted. The other lookups
      // assign to narrower types and fail with ClassCastException if the view found has a
      // different class.
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCollabSelectionBinding((RelativeLayout) rootView, containerInfo,
          containerSelection, divisor, imvBackground, imvInfo, marginView, tvPrice, tvTitle);
    }
    // Because id is set just before each lookup, this names the first child absent in check order.
    // For example, a layout missing both imvInfo and tvTitle reports imvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
