/*
 * Holds typed references to the views of the item_service_selection layout: a RelativeLayout root,
 * two LinearLayout containers, two ImageViews and two TextViews. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks up the six children in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. Only when all six are found does it call the
 * private constructor, so every public field of a returned binding refers to a found view.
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

public final class ItemServiceSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout containerSelection;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemServiceSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerInfo, @NonNull LinearLayout containerSelection,
      @NonNull ImageView imvBackground, @NonNull ImageView imvInfo, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerInfo = containerInfo;
    this.containerSelection = containerSelection;
    this.imvBackground = imvBackground;
    this.imvInfo = imvInfo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind was given, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the new view comes back detached.
   */
  @NonNull
  public static ItemServiceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root's layout
    // params for that parent, and leaves the attaching to the step below.
    View root = inflater.inflate(R.layout.item_service_selection, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every break in this labeled block skips the return and lands on the error path after it.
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

      // The cast expects the root of the given view to be a RelativeLayout; a root of another type
      // throws ClassCastException here.
      return new ItemServiceSelectionBinding((RelativeLayout) rootView, containerInfo,
          containerSelection, imvBackground, imvInfo, tvPrice, tvTitle);
    }
    // id still holds the lookup that failed, which gives a name like "mx.rennemex.scape:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
