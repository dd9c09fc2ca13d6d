/*
 * Binds the ConstraintLayout root of the activity_service_detail layout to typed fields for a
 * RecyclerView, two image views and five TextViews. Both inflate variants create the view tree and
 * pass it to bind. bind looks up the eight children in a fixed order and builds the binding only
 * when all are present. The first missing child aborts the search with a NullPointerException that
 * names its resource ID, so a caller either gets every view or none.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ActivityServiceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalized field name matches the layout ID R.id.CollabsRecyclerView exactly, and bind
   * uses the same spelling for its local.
   */
  @NonNull
  public final RecyclerView CollabsRecyclerView;

  @NonNull
  public final ImageView imvTitle;

  /**
   * This field is typed AppCompatImageView while imvTitle is a plain ImageView. The lookup for
   * ivServicePhoto therefore casts to the narrower class, and a plain ImageView under that ID
   * would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivServicePhoto;

  @NonNull
  public final TextView tvServiceBenefits;

  @NonNull
  public final TextView tvServiceBrands;

  @NonNull
  public final TextView tvServiceLargeDescription;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceShortDescription;

  private ActivityServiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView CollabsRecyclerView, @NonNull ImageView imvTitle,
      @NonNull AppCompatImageView ivServicePhoto, @NonNull TextView tvServiceBenefits,
      @NonNull TextView tvServiceBrands, @NonNull TextView tvServiceLargeDescription,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceShortDescription) {
    this.rootView = rootView;
    this.CollabsRecyclerView = CollabsRecyclerView;
    this.imvTitle = imvTitle;
    this.ivServicePhoto = ivServicePhoto;
    this.tvServiceBenefits = tvServiceBenefits;
    this.tvServiceBrands = tvServiceBrands;
    this.tvServiceLargeDescription = tvServiceLargeDescription;
    this.tvServiceName = tvServiceName;
    this.tvServiceShortDescription = tvServiceShortDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects, rather than the
    // parent. If attachToParent is true, parent is used directly for addView and so must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks here with id naming the view being sought. For example, if the
    // first four are found but tvServiceBrands is missing, the error names tvServiceBrands and the
    // last three lookups never run.
    missingId: {
      id = R.id.CollabsRecyclerView;
      RecyclerView CollabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (CollabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.imvTitle;
      ImageView imvTitle = ViewBindings.findChildViewById(rootView, id);
      if (imvTitle == null) {
        break missingId;
      }

      id = R.id.ivServicePhoto;
      AppCompatImageView ivServicePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivServicePhoto == null) {
        break missingId;
      }

      id = R.id.tvServiceBenefits;
      TextView tvServiceBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceBenefits == null) {
        break missingId;
      }

      id = R.id.tvServiceBrands;
      TextView tvServiceBrands = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceBrands == null) {
        break missingId;
      }

      id = R.id.tvServiceLargeDescription;
      TextView tvServiceLargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLargeDescription == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServiceShortDescription;
      TextView tvServiceShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceShortDescription == null) {
        break missingId;
      }

      return new ActivityServiceDetailBinding((ConstraintLayout) rootView, CollabsRecyclerView,
          imvTitle, ivServicePhoto, tvServiceBenefits, tvServiceBrands, tvServiceLargeDescription,
          tvServiceName, tvServiceShortDescription);
    }
    // Only the first absent ID is reported, because each break ends the search immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
