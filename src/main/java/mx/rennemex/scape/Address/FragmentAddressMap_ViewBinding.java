/*
 * Binds FragmentAddressMap.btnConfirm to the Button with id btnConfirm under the given root view,
 * and fails if that view is missing or of another type. unbind nulls the field and the target, so
 * a second unbind throws IllegalStateException.
 */
package mx.rennemex.scape.Address;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentAddressMap_ViewBinding implements Unbinder {
    private FragmentAddressMap target;

    @UiThread
    public FragmentAddressMap_ViewBinding(FragmentAddressMap target, View source) {
        this.target = target;

        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAddressMap target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
    }
}
