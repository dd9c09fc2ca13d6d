/*
 * Inflates or wraps the item_city_spinner layout and exposes its image and text children as typed
 * final fields. Both inflate overloads lead into bind, which looks up each child by id in a fixed
 * order. It either builds the holder or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ItemCitySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final TextView cityText;

  private ItemCitySpinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView cityImage,
      @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityImage = cityImage;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive the root's layout
    // params from it. The inflater still returns the layout root rather than the parent, so bind
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.item_city_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.city_image;
      ImageView cityImage = ViewBindings.findChildViewById(rootView, id);
      if (cityImage == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ItemCitySpinnerBinding((LinearLayout) rootView, cityImage, cityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
