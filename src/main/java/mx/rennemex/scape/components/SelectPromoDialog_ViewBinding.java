/*
 * Binds and releases the view fields of SelectPromoDialog. The constructor looks up each of the
 * nine views by id in the given view, checks it against the expected widget class and assigns it
 * to the matching field. unbind clears the same fields and the stored target.
 */
package mx.rennemex.scape.components;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class SelectPromoDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already released.
   */
  private SelectPromoDialog target;

  public SelectPromoDialog_ViewBinding(SelectPromoDialog target, View source) {
    this.target = target;

    // The quoted field name is passed to the lookup for use in its error message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvPromoHint, "field 'tvHint'", TextView.class);
    target.btnValidate = Utils.findRequiredViewAsType(source, R.id.btnValidate, "field 'btnValidate'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tiPromocode = Utils.findRequiredViewAsType(source, R.id.tiPromocode, "field 'tiPromocode'", EditText.class);
    target.lvPromocodes = Utils.findRequiredViewAsType(source, R.id.lvPromocodes, "field 'lvPromocodes'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.imgGift, "field 'imgGift'", AppCompatImageView.class);
    target.tvAvailableCodes = Utils.findRequiredViewAsType(source, R.id.tvAvailableCodes, "field 'tvAvailableCodes'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPromoDialog target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.tvHint = null;
    target.btnValidate = null;
    target.btnCancel = null;
    target.tiPromocode = null;
    target.lvPromocodes = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.imgGift = null;
    target.tvAvailableCodes = null;
  }
}
