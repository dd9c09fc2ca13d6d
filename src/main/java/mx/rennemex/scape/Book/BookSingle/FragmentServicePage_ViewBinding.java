/*
 * Fills FragmentServicePage's three view fields from the inflated layout by id, failing with an
 * exception if any is missing or of another type; unbind nulls them and clears target, so a second
 * call throws IllegalStateException.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentServicePage_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind to mark the binding as released.
   */
  private FragmentServicePage target;

  @UiThread
  public FragmentServicePage_ViewBinding(FragmentServicePage target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivServiceImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentServicePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.ivImage = null;
  }
}
