/*
 * Binds the fragment_appointments layout: a LinearLayout root holding a loLoading LinearLayout, a
 * TabLayout, a status TextView and two ViewPagers whose ids mark them as completed and pending.
 * Both inflate overloads end in bind, which resolves the five child ids in order and either builds
 * the binding or throws NullPointerException with the resource name. The root here is a
 * LinearLayout, not a RelativeLayout, so getRoot and the cast in bind use that type.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mx.rennemex.scape.R;

public final class FragmentAppointmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the element with this id has to be a LinearLayout or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout loLoading;

  /**
   * No link is made here between the tabs and either pager; tlStatus and the two ViewPagers are
   * separate references.
   */
  @NonNull
  public final TabLayout tlStatus;

  @NonNull
  public final TextView tvAppointmentsStatus;

  @NonNull
  public final ViewPager vpCompletedAppointments;

  @NonNull
  public final ViewPager vpPendingAppointments;

  private FragmentAppointmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loLoading, @NonNull TabLayout tlStatus,
      @NonNull TextView tvAppointmentsStatus, @NonNull ViewPager vpCompletedAppointments,
      @NonNull ViewPager vpPendingAppointments) {
    this.rootView = rootView;
    this.loLoading = loLoading;
    this.tlStatus = tlStatus;
    this.tvAppointmentsStatus = tvAppointmentsStatus;
    this.vpCompletedAppointments = vpCompletedAppointments;
    this.vpPendingAppointments = vpPendingAppointments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated view itself is returned; with true the inflater would return
    // the parent, and bind would cast that to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_appointments, parent, false);
    // Attaching happens only after inflation, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.loLoading;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException on this line.
      LinearLayout loLoading = ViewBindings.findChildViewById(rootView, id);
      if (loLoading == null) {
        break missingId;
      }

      id = R.id.tlStatus;
      TabLayout tlStatus = ViewBindings.findChildViewById(rootView, id);
      if (tlStatus == null) {
        break missingId;
      }

      id = R.id.tvAppointmentsStatus;
      TextView tvAppointmentsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentsStatus == null) {
        break missingId;
      }

      id = R.id.vpCompletedAppointments;
      ViewPager vpCompletedAppointments = ViewBindings.findChildViewById(rootView, id);
      if (vpCompletedAppointments == null) {
        break missingId;
      }

      id = R.id.vpPendingAppointments;
      ViewPager vpPendingAppointments = ViewBindings.findChildViewById(rootView, id);
      if (vpPendingAppointments == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the inflated root is not a
      // LinearLayout.
      return new FragmentAppointmentsBinding((LinearLayout) rootView, loLoading, tlStatus,
          tvAppointmentsStatus, vpCompletedAppointments, vpPendingAppointments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
