/*
 * Wraps an inflated service-page layout whose root is a RelativeLayout, holding typed references
 * to its image, inner layout and two text views. Both inflate methods build the view tree and hand
 * it to bind, which finds every child by id before the constructor runs, so a binding exists only
 * once all four views were found.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentServicePageBinding implements ViewBinding {
  /**
   * The root of the inflated tree, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivServiceImage;

  @NonNull
  public final RelativeLayout rlServiceSingle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvServiceTitle;

  private FragmentServicePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivServiceImage, @NonNull RelativeLayout rlServiceSingle,
      @NonNull TextView tvInfo, @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.ivServiceImage = ivServiceImage;
    this.rlServiceSingle = rlServiceSingle;
    this.tvInfo = tvInfo;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand afterwards, and a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_service_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicePageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view that was not found; the views are checked in field order.
    missingId: {
      id = R.id.ivServiceImage;
      ImageView ivServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceImage == null) {
        break missingId;
      }

      id = R.id.rlServiceSingle;
      RelativeLayout rlServiceSingle = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceSingle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout throws a ClassCastException here.
      return new FragmentServicePageBinding((RelativeLayout) rootView, ivServiceImage,
          rlServiceSingle, tvInfo, tvServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
