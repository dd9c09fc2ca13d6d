/*
 * Connects SelectGiftCatalogDialog's list and cancel button fields to views in its inflated
 * layout, and clears them on unbind. Each lookup fails at bind time if the id is missing or the
 * view has the wrong type. A second unbind throws because target is already null.
 */
package mx.rennemex.scape.components;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class SelectGiftCatalogDialog_ViewBinding implements Unbinder {
  private SelectGiftCatalogDialog target;

  @UiThread
  public SelectGiftCatalogDialog_ViewBinding(SelectGiftCatalogDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lvGifts, "field 'listView'", ListView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGiftCatalogDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnCancel = null;
  }
}
