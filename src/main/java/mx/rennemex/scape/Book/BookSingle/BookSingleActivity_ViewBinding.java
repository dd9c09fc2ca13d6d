/*
 * Binds BookSingleActivity's toolbar and pager fields to views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view, and unbind nulls both
 * fields and throws if it is called a second time.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.R;

public class BookSingleActivity_ViewBinding implements Unbinder {
  private BookSingleActivity target;

  public BookSingleActivity_ViewBinding(BookSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookSingleActivity_ViewBinding(BookSingleActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", Toolbar.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpBook'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    BookSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vpBook = null;
  }
}
