/*
 * Connects the ten view fields of FragmentBookCoupleDateTime to views found by id inside the
 * fragment's inflated layout, and sets them back to null on unbind. Every lookup is required: if
 * an id is missing or a view has a different type, the constructor throws, and the quoted field
 * name appears in the error message.
 */
package mx.rennemex.scape.Book.BookCouple;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentBookCoupleDateTime_ViewBinding implements Unbinder {
  private FragmentBookCoupleDateTime target;

  /**
   * The source is the view being inflated. All ten fields are assigned here, one after another,
   * before any listener set in onCreateView can use them.
   */
  public FragmentBookCoupleDateTime_ViewBinding(FragmentBookCoupleDateTime target, View source) {
    this.target = target;

    target.loService60 = Utils.findRequiredViewAsType(source, R.id.loService60, "field 'loService60'", LinearLayout.class);
    target.loService90 = Utils.findRequiredViewAsType(source, R.id.loService90, "field 'loService90'", LinearLayout.class);
    target.loService120 = Utils.findRequiredViewAsType(source, R.id.loService120, "field 'loService120'", LinearLayout.class);
    target.loDate = Utils.findRequiredViewAsType(source, R.id.loDate, "field 'loDate'", RelativeLayout.class);
    target.loTime = Utils.findRequiredViewAsType(source, R.id.loTime, "field 'loTime'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btnDate, "field 'btnDate'", ImageButton.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FragmentBookCoupleDateTime target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loService60 = null;
    target.loService90 = null;
    target.loService120 = null;
    target.loDate = null;
    target.loTime = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnContinue = null;
    target.btnDate = null;
    target.btnTime = null;
  }
}
