/*
 * Assigns CardAdapter's brand image and two text fields from a row view and clears them on unbind.
 */
package mx.rennemex.scape.framework.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class CardAdapter_ViewBinding implements Unbinder {
  private CardAdapter target;

  @UiThread
  public CardAdapter_ViewBinding(CardAdapter target, View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", AppCompatImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tvCardholder, "field 'tvCardholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
    target.tvCard = null;
    target.tvCardholder = null;
  }
}
