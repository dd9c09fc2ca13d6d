/*
 * Assigns the fragment's view fields from views found by id in the inflated layout, and clears
 * them on unbind. The constructor fails if a view is missing or has the wrong type, naming the
 * field in the error. unbind works once: it clears the stored target first, so a second call
 * throws.
 */
package mx.rennemex.scape.Book.BookGift;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentBookGiftPersonalInfo_ViewBinding implements Unbinder {
  private FragmentBookGiftPersonalInfo target;

  public FragmentBookGiftPersonalInfo_ViewBinding(FragmentBookGiftPersonalInfo target,
      View source) {
    this.target = target;

    // Each lookup passes the field's name for the error raised when the id is absent or the type
    // differs.
    target.spnType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spnType'", Spinner.class);
    target.btnDurationOption1 = Utils.findRequiredViewAsType(source, R.id.btn_duration_option_1, "field 'btnDurationOption1'", Button.class);
    target.btnDurationOption2 = Utils.findRequiredViewAsType(source, R.id.btn_duration_option_2, "field 'btnDurationOption2'", Button.class);
    target.btnDurationOption3 = Utils.findRequiredViewAsType(source, R.id.btn_duration_option_3, "field 'btnDurationOption3'", Button.class);
    target.separatorOption2 = Utils.findRequiredView(source, R.id.separator_option_2, "field 'separatorOption2'");
    target.separatorOption3 = Utils.findRequiredView(source, R.id.separator_option_3, "field 'separatorOption3'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etFromName = Utils.findRequiredViewAsType(source, R.id.etFromName, "field 'etFromName'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentBookGiftPersonalInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast.
    this.target = null;

    target.spnType = null;
    target.btnDurationOption1 = null;
    target.btnDurationOption2 = null;
    target.btnDurationOption3 = null;
    target.separatorOption2 = null;
    target.separatorOption3 = null;
    target.etName = null;
    target.etFromName = null;
    target.etMessage = null;
    target.btnContinue = null;
  }
}
