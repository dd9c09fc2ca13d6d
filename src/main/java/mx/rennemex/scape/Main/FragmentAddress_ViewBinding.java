/*
 * Fills the two bound view fields of FragmentAddress from the inflated layout when
 * ButterKnife.bind runs, and sets them back to null on unbind.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentAddress_ViewBinding implements Unbinder {
  private FragmentAddress target;

  public FragmentAddress_ViewBinding(FragmentAddress target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    target.lvAddresses = Utils.findRequiredViewAsType(source, R.id.lvAddresses, "field 'lvAddresses'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentAddress target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAddress = null;
    target.lvAddresses = null;
  }
}
