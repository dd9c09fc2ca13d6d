/*
 * Binds the item_timeline layout: a LinearLayout root holding a TimelineView from the timelineview
 * library and a TextView. Both inflate methods end in bind, which can also be called on a view
 * inflated elsewhere. bind looks for the TimelineView first and then the TextView, failing on the
 * first one absent, so the private constructor only ever receives found views.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;

import mx.rennemex.scape.R;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineView tlStep;

  @NonNull
  public final TextView tvStepTitle;

  private ItemTimelineBinding(@NonNull LinearLayout rootView, @NonNull TimelineView tlStep,
      @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.tlStep = tlStep;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is attached below if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If tlStep is absent, tvStepTitle is never looked up and the error names tlStep.
    missingId: {
      id = R.id.tlStep;
      TimelineView tlStep = ViewBindings.findChildViewById(rootView, id);
      if (tlStep == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTimelineBinding((LinearLayout) rootView, tlStep, tvStepTitle);
    }
    // This gives the full resource name, e.g. "mx.rennemex.scape:id/tvStepTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
