/*
 * Fills the five bound view fields of FragmentAppointments from the inflated layout: the two
 * pagers, the tab bar, the status text and the loading layout. unbind sets them all back to null.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mx.rennemex.scape.R;

public class FragmentAppointments_ViewBinding implements Unbinder {
  private FragmentAppointments target;

  public FragmentAppointments_ViewBinding(FragmentAppointments target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in its message if the id is absent or the view is
    // of another type, so the layout must contain all five views.
    target.vpPendings = Utils.findRequiredViewAsType(source, R.id.vpPendingAppointments, "field 'vpPendings'", ViewPager.class);
    target.vpCompleted = Utils.findRequiredViewAsType(source, R.id.vpCompletedAppointments, "field 'vpCompleted'", ViewPager.class);
    target.tlStatus = Utils.findRequiredViewAsType(source, R.id.tlStatus, "field 'tlStatus'", TabLayout.class);
    target.tvAppStatus = Utils.findRequiredViewAsType(source, R.id.tvAppointmentsStatus, "field 'tvAppStatus'", TextView.class);
    target.loLoading = Utils.findRequiredViewAsType(source, R.id.loLoading, "field 'loLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAppointments target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPendings = null;
    target.vpCompleted = null;
    target.tlStatus = null;
    target.tvAppStatus = null;
    target.loLoading = null;
  }
}
