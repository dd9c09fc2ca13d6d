/*
 * Binds FragmentServices' annotated view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in the source view and stores the view in the fragment's
 * field, cast to that field's type. unbind nulls the same seven fields and drops the fragment
 * reference. The order is construct, then unbind once; a second unbind throws.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentServices_ViewBinding implements Unbinder {
  private FragmentServices target;

  @UiThread
  public FragmentServices_ViewBinding(FragmentServices target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type. A layout change therefore fails at bind time rather than later as a
    // null field.
    target.loServiceSingle = Utils.findRequiredViewAsType(source, R.id.loServiceSingle, "field 'loServiceSingle'", LinearLayout.class);
    target.loServiceCouple = Utils.findRequiredViewAsType(source, R.id.loServiceCouple, "field 'loServiceCouple'", LinearLayout.class);
    target.loServiceFacial = Utils.findRequiredViewAsType(source, R.id.loServiceFacial, "field 'loServiceFacial'", LinearLayout.class);
    target.ibInfoSingle = Utils.findRequiredViewAsType(source, R.id.ibInfoSingle, "field 'ibInfoSingle'", ImageButton.class);
    target.ibInfoCouple = Utils.findRequiredViewAsType(source, R.id.ibInfoCouple, "field 'ibInfoCouple'", ImageButton.class);
    target.ibInfoFacial = Utils.findRequiredViewAsType(source, R.id.ibInfoFacial, "field 'ibInfoFacial'", ImageButton.class);
    target.btnTreatments = Utils.findRequiredViewAsType(source, R.id.btnTreatments, "field 'btnTreatments'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentServices target = this.target;
    // target also serves as the bound flag. Null means unbind already ran, so a repeated call
    // throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loServiceSingle = null;
    target.loServiceCouple = null;
    target.loServiceFacial = null;
    target.ibInfoSingle = null;
    target.ibInfoCouple = null;
    target.ibInfoFacial = null;
    target.btnTreatments = null;
  }
}
