/*
 * Binds the loFaqs field of FragmentFaqs to the layout view with that id, and sets it back to null
 * on unbind.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentFaqs_ViewBinding implements Unbinder {
  private FragmentFaqs target;

  public FragmentFaqs_ViewBinding(FragmentFaqs target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or the view is not a LinearLayout.
    target.loFaqs = Utils.findRequiredViewAsType(source, R.id.loFaqs, "field 'loFaqs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFaqs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loFaqs = null;
  }
}
