/*
 * Connects BookCoupleActivity's toolbar and pager fields to views found by id, and clears them
 * again on unbind.
 */
package mx.rennemex.scape.Book.BookCouple;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.R;

public class BookCoupleActivity_ViewBinding implements Unbinder {
  private BookCoupleActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public BookCoupleActivity_ViewBinding(BookCoupleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookCoupleActivity_ViewBinding(BookCoupleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", Toolbar.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpBook'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    BookCoupleActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vpBook = null;
  }
}
