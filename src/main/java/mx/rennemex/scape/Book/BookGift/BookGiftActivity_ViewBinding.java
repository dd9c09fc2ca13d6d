/*
 * Binds BookGiftActivity's toolbar and view pager by id on construction and sets them back to null
 * on unbind. The one-argument constructor searches the activity's window decor view.
 */
package mx.rennemex.scape.Book.BookGift;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.NonSwipeableViewPager;

public class BookGiftActivity_ViewBinding implements Unbinder {
  private BookGiftActivity target;

  public BookGiftActivity_ViewBinding(BookGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookGiftActivity_ViewBinding(BookGiftActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", Toolbar.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpBook'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    BookGiftActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vpBook = null;
  }
}
