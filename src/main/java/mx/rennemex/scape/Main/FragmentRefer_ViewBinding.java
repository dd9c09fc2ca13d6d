/*
 * Connects FragmentRefer's two annotated fields to the code text and the share layout by id. A
 * missing or mistyped view raises an exception that names the field. unbind clears both fields and
 * throws if it is called twice.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentRefer_ViewBinding implements Unbinder {
  private FragmentRefer target;

  public FragmentRefer_ViewBinding(FragmentRefer target, View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.loShare = Utils.findRequiredViewAsType(source, R.id.loShare, "field 'loShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentRefer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.loShare = null;
  }
}
