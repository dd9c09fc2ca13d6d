/*
 * Connects the activity's toolbar and booking pager fields to their views by id, and later clears
 * those fields so the views are no longer referenced. It must be unbound only once.
 */
package mx.rennemex.scape.customizeService;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.NonSwipeableViewPager;

public class CustomizeServiceActivity_ViewBinding implements Unbinder {
    private CustomizeServiceActivity target;

    public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target) {
        // The window's decor view is the root for the lookups, so both ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has another view type, and names the field in the
        // message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", Toolbar.class);
        target.vpBook = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpBook'", NonSwipeableViewPager.class);
    }

    @Override
    public void unbind() {
        CustomizeServiceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.vpBook = null;
    }
}
