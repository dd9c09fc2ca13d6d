/*
 * Finds the fragment's 17 bound views by id in the given root view, assigns them to its fields,
 * and sets them all back to null on unbind.
 */
package mx.rennemex.scape.Book.BookTreatment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.R;

public class FragmentBookTreatmentSelect_ViewBinding implements Unbinder {
  private FragmentBookTreatmentSelect target;

  /**
   * source is the root that the fragment inflated in onCreateView and passed to ButterKnife.bind,
   * so every id below must be in that layout.
   */
  public FragmentBookTreatmentSelect_ViewBinding(FragmentBookTreatmentSelect target, View source) {
    this.target = target;

    // Each lookup checks both the id and the expected class. A missing view or a wrong type fails
    // the bind, so the fragment cannot finish onCreateView without all 17 views.
    target.vpServices = Utils.findRequiredViewAsType(source, R.id.vpServices, "field 'vpServices'", ViewPager.class);
    target.loBack = Utils.findRequiredViewAsType(source, R.id.loBack, "field 'loBack'", LinearLayout.class);
    target.loNext = Utils.findRequiredViewAsType(source, R.id.loNext, "field 'loNext'", LinearLayout.class);
    target.loLogo = Utils.findRequiredViewAsType(source, R.id.loLogo, "field 'loLogo'", LinearLayout.class);
    target.loService1 = Utils.findRequiredViewAsType(source, R.id.loService1, "field 'loService1'", LinearLayout.class);
    target.loService2 = Utils.findRequiredViewAsType(source, R.id.loService2, "field 'loService2'", LinearLayout.class);
    target.loService3 = Utils.findRequiredViewAsType(source, R.id.loService3, "field 'loService3'", LinearLayout.class);
    target.loMassage = Utils.findRequiredViewAsType(source, R.id.loMassage, "field 'loMassage'", LinearLayout.class);
    target.spnService = Utils.findRequiredViewAsType(source, R.id.spnService, "field 'spnService'", Spinner.class);
    // The date and time boxes are RelativeLayouts. Their TextView children are the ones the
    // fragment recolors when a date or time is chosen.
    target.loDate = Utils.findRequiredViewAsType(source, R.id.loDate, "field 'loDate'", RelativeLayout.class);
    target.loTime = Utils.findRequiredViewAsType(source, R.id.loTime, "field 'loTime'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btnDate, "field 'btnDate'", ImageButton.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", ImageButton.class);
    // The indicator is found here like the other views; the fragment links it to vpServices after
    // setting the pager's adapter.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", PagerIndicator.class);
  }

  @Override
  public void unbind() {
    FragmentBookTreatmentSelect target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpServices = null;
    target.loBack = null;
    target.loNext = null;
    target.loLogo = null;
    target.loService1 = null;
    target.loService2 = null;
    target.loService3 = null;
    target.loMassage = null;
    target.spnService = null;
    target.loDate = null;
    target.loTime = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnContinue = null;
    target.btnDate = null;
    target.btnTime = null;
    target.pagerIndicator = null;
  }
}
