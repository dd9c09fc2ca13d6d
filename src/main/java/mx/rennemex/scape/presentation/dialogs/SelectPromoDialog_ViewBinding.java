/*
 * Binds nine views of the promo code dialog, including the hint text, validate and cancel buttons,
 * code input, code list, progress bar, title, gift image and available codes label, to its fields,
 * and clears all nine on unbind. Lookups run in the listed order. If one fails, construction
 * throws and the fields before it stay assigned. tvHint is read from id tvPromoHint, and imgGift
 * must be an AppCompatImageView, not just any ImageView.
 */
package mx.rennemex.scape.presentation.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class SelectPromoDialog_ViewBinding implements Unbinder {
  private SelectPromoDialog target;

  @UiThread
  public SelectPromoDialog_ViewBinding(SelectPromoDialog target, View source) {
    this.target = target;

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
  @CallSuper
  public void unbind() {
    SelectPromoDialog target = this.target;
    // With target already null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the dialog drop its references to the layout's views once unbound.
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
