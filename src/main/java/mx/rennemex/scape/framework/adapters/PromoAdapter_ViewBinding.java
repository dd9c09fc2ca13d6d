/*
 * Looks up tvInfo and tvDescription in the given view and assigns them to PromoAdapter's fields,
 * failing if either is absent or is not a TextView. unbind sets both fields to null and drops the
 * target.
 */
package mx.rennemex.scape.framework.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class PromoAdapter_ViewBinding implements Unbinder {
  private PromoAdapter target;

  public PromoAdapter_ViewBinding(PromoAdapter target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoAdapter target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvDescription = null;
  }
}
