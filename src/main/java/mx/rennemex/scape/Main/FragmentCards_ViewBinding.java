/*
 * Fills the add-card text field and the card list field of FragmentCards from the inflated layout,
 * and sets them back to null on unbind.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentCards_ViewBinding implements Unbinder {
  private FragmentCards target;

  public FragmentCards_ViewBinding(FragmentCards target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is of another type.
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    target.lvCards = Utils.findRequiredViewAsType(source, R.id.lvCards, "field 'lvCards'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentCards target = this.target;
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddCard = null;
    target.lvCards = null;
  }
}
