/*
 * Fills WalletActivity's four view fields by finding required views by id under a root view, and
 * clears them again on unbind. findRequiredViewAsType fails if an id is missing or has another
 * type, naming the quoted field in its message.
 */
package mx.rennemex.scape.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", AppCompatImageView.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvBalanceValue, "field 'tvBalanceValue'", TextView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    target.changelogRecyclerView = Utils.findRequiredViewAsType(source, R.id.changelogRecyclerView, "field 'changelogRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvBalanceValue = null;
    target.btnRedeem = null;
    target.changelogRecyclerView = null;
  }
}
