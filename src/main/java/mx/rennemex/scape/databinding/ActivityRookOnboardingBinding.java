/*
 * Binds the ConstraintLayout root of the activity_rook_onboarding layout and its Button, two
 * TextViews and ImageView to typed fields. Both inflate methods create the view tree and hand it
 * to bind. bind looks the four children up in a fixed order and returns a binding only when every
 * one is found; the first absent ID ends the search and is reported in a NullPointerException.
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

public final class ActivityRookOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectAppButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView mainTitle;

  private ActivityRookOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectAppButton, @NonNull TextView description,
      @NonNull ImageView imageView, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.connectAppButton = connectAppButton;
    this.description = description;
    this.imageView = imageView;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRookOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRookOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while a
    // non-null parent still provides layout parameters. Attachment happens separately, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rook_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRookOnboardingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the view being sought.
    // For example, if connectAppButton and description exist but imageView does not, the error
    // names imageView and mainTitle is skipped.
    missingId: {
      id = R.id.connectAppButton;
      Button connectAppButton = ViewBindings.findChildViewById(rootView, id);
      if (connectAppButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // even after all four children were found.
      return new ActivityRookOnboardingBinding((ConstraintLayout) rootView, connectAppButton,
          description, imageView, mainTitle);
    }
    // getResourceName turns the integer ID into its resource name, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
