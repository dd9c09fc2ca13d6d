/*
 * Binds and clears NavAdapter's tvName field. The constructor looks up tvItemName in the given
 * view and fails if it is absent or not a TextView.
 */
package mx.rennemex.scape.framework.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class NavAdapter_ViewBinding implements Unbinder {
  private NavAdapter target;

  public NavAdapter_ViewBinding(NavAdapter target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    NavAdapter target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
