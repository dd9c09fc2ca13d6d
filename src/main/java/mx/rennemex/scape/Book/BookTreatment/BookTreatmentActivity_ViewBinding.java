/*
 * Finds the activity's toolbar and pager by id in a view tree, assigns them to its fields, and
 * sets them back to null on unbind.
 */
package mx.rennemex.scape.Book.BookTreatment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.R;

public class BookTreatmentActivity_ViewBinding implements Unbinder {
  private BookTreatmentActivity target;

  public BookTreatmentActivity_ViewBinding(BookTreatmentActivity target) {
    // Uses the window's decor view as the root, so both ids must be somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BookTreatmentActivity_ViewBinding(BookTreatmentActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", Toolbar.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpBook'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    BookTreatmentActivity target = this.target;
    // unbind can succeed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vpBook = null;
  }
}
