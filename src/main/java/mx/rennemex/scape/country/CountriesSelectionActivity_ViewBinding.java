/*
 * Binds CountriesSelectionActivity's recyclerView field to the countriesRecyclerView view, found
 * in the window's decor view or a given root, and clears it on unbind. The lookup is required, so
 * a missing or mistyped view fails at binding time, and a second unbind throws
 * IllegalStateException.
 */
package mx.rennemex.scape.country;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class CountriesSelectionActivity_ViewBinding implements Unbinder {
  private CountriesSelectionActivity target;

  public CountriesSelectionActivity_ViewBinding(CountriesSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountriesSelectionActivity_ViewBinding(CountriesSelectionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.countriesRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountriesSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
