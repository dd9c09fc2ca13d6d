/*
 * Binds FragmentBookSingleSelect's view fields through ButterKnife's Unbinder contract: the
 * constructor looks up each view by id in the inflated layout and stores it in the matching
 * fragment field, and unbind clears them again. The fields can be assigned directly because they
 * are package-private and this class shares their package. The constructor needs the already
 * inflated view, and unbind may be called only once.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.R;

public class FragmentBookSingleSelect_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FragmentBookSingleSelect target;

  @UiThread
  public FragmentBookSingleSelect_ViewBinding(FragmentBookSingleSelect target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so the layout must hold all eighteen views.
    target.vpServices = Utils.findRequiredViewAsType(source, R.id.vpServices, "field 'vpServices'", ViewPager.class);
    target.loBack = Utils.findRequiredViewAsType(source, R.id.loBack, "field 'loBack'", LinearLayout.class);
    target.loNext = Utils.findRequiredViewAsType(source, R.id.loNext, "field 'loNext'", LinearLayout.class);
    target.loLogo = Utils.findRequiredViewAsType(source, R.id.loLogo, "field 'loLogo'", LinearLayout.class);
    target.loService60 = Utils.findRequiredViewAsType(source, R.id.loService60, "field 'loService60'", LinearLayout.class);
    target.loService90 = Utils.findRequiredViewAsType(source, R.id.loService90, "field 'loService90'", LinearLayout.class);
    target.loService120 = Utils.findRequiredViewAsType(source, R.id.loService120, "field 'loService120'", LinearLayout.class);
    target.loMale = Utils.findRequiredViewAsType(source, R.id.loMale, "field 'loMale'", LinearLayout.class);
    target.loFemale = Utils.findRequiredViewAsType(source, R.id.loFemale, "field 'loFemale'", LinearLayout.class);
    target.loBoth = Utils.findRequiredViewAsType(source, R.id.loBoth, "field 'loBoth'", LinearLayout.class);
    target.loDate = Utils.findRequiredViewAsType(source, R.id.loDate, "field 'loDate'", RelativeLayout.class);
    target.loTime = Utils.findRequiredViewAsType(source, R.id.loTime, "field 'loTime'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btnDate, "field 'btnDate'", ImageButton.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", ImageButton.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookSingleSelect target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree.
    target.vpServices = null;
    target.loBack = null;
    target.loNext = null;
    target.loLogo = null;
    target.loService60 = null;
    target.loService90 = null;
    target.loService120 = null;
    target.loMale = null;
    target.loFemale = null;
    target.loBoth = null;
    target.loDate = null;
    target.loTime = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnDate = null;
    target.btnTime = null;
    target.btnContinue = null;
    target.pagerIndicator = null;
  }
}
