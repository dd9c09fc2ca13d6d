/*
 * Connects FragmentBookCoupleSelect's view fields to the views inside an inflated layout, and
 * later clears them. The constructor looks up each id in source and assigns the result to the
 * matching field, failing when a view is missing or has the wrong type. unbind nulls the same nine
 * fields so the fragment stops referring to those views.
 */
package mx.rennemex.scape.Book.BookCouple;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentBookCoupleSelect_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private FragmentBookCoupleSelect target;

  public FragmentBookCoupleSelect_ViewBinding(FragmentBookCoupleSelect target, View source) {
    this.target = target;

    target.spnService1 = Utils.findRequiredViewAsType(source, R.id.spnService1, "field 'spnService1'", Spinner.class);
    target.spnService2 = Utils.findRequiredViewAsType(source, R.id.spnService2, "field 'spnService2'", Spinner.class);
    target.loMale1 = Utils.findRequiredViewAsType(source, R.id.loMale1, "field 'loMale1'", LinearLayout.class);
    target.loFemale1 = Utils.findRequiredViewAsType(source, R.id.loFemale1, "field 'loFemale1'", LinearLayout.class);
    target.loBoth1 = Utils.findRequiredViewAsType(source, R.id.loBoth1, "field 'loBoth1'", LinearLayout.class);
    target.loMale2 = Utils.findRequiredViewAsType(source, R.id.loMale2, "field 'loMale2'", LinearLayout.class);
    target.loFemale2 = Utils.findRequiredViewAsType(source, R.id.loFemale2, "field 'loFemale2'", LinearLayout.class);
    target.loBoth2 = Utils.findRequiredViewAsType(source, R.id.loBoth2, "field 'loBoth2'", LinearLayout.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentBookCoupleSelect target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnService1 = null;
    target.spnService2 = null;
    target.loMale1 = null;
    target.loFemale1 = null;
    target.loBoth1 = null;
    target.loMale2 = null;
    target.loFemale2 = null;
    target.loBoth2 = null;
    target.btnContinue = null;
  }
}
