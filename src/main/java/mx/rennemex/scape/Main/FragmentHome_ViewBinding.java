/*
 * Connects FragmentHome's four annotated fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type; a
 * missing view or one of another type raises an exception that names the field. unbind nulls the
 * fields and forgets the target, so a second call throws.
 */
package mx.rennemex.scape.Main;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homeCatalogRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinnerCity'", ConstraintLayout.class);
    target.containerCity = Utils.findRequiredViewAsType(source, R.id.containerLocationsList, "field 'containerCity'", LinearLayoutCompat.class);
    target.locationsView = Utils.findRequiredViewAsType(source, R.id.locationsRecyclerView, "field 'locationsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.spinnerCity = null;
    target.containerCity = null;
    target.locationsView = null;
  }
}
