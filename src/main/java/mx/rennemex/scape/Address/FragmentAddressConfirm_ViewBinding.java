/*
 * Connects each @BindView field of FragmentAddressConfirm to its view in an inflated layout and
 * clears them again on unbind. The constructor looks up all twenty-two views by resource id with
 * the expected type, so a layout missing one of them fails right away instead of leaving a null
 * field. unbind sets the same fields to null and can run only once per binding, which keeps the
 * fragment from holding views after they are released.
 */
package mx.rennemex.scape.Address;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentAddressConfirm_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which marks the binding as spent.
     */
    private FragmentAddressConfirm target;

    /**
     * Called through ButterKnife.bind in onCreateView with the inflated root; the string arguments
     * name the field in the error raised when a lookup fails.
     */
    public FragmentAddressConfirm_ViewBinding(FragmentAddressConfirm target, View source) {
        this.target = target;

        target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
        target.spnType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spnType'", Spinner.class);
        target.tvDeliveryToName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryToName, "field 'tvDeliveryToName'", TextView.class);
        target.fieldDeliveryToName = Utils.findRequiredViewAsType(source, R.id.fieldDeliveryToName, "field 'fieldDeliveryToName'", AppCompatEditText.class);
        target.txtvStreet = Utils.findRequiredViewAsType(source, R.id.txtvStreet, "field 'txtvStreet'", TextView.class);
        target.fieldStreet = Utils.findRequiredViewAsType(source, R.id.fieldStreet, "field 'fieldStreet'", AppCompatEditText.class);
        target.txtvInterior = Utils.findRequiredViewAsType(source, R.id.txtvInterior, "field 'txtvInterior'", TextView.class);
        target.fieldInterior = Utils.findRequiredViewAsType(source, R.id.fieldInterior, "field 'fieldInterior'", AppCompatEditText.class);
        target.txtvSuburb = Utils.findRequiredViewAsType(source, R.id.txtvSuburb, "field 'txtvSuburb'", TextView.class);
        target.fieldSuburb = Utils.findRequiredViewAsType(source, R.id.fieldSuburb, "field 'fieldSuburb'", AppCompatEditText.class);
        target.txtvPostalCode = Utils.findRequiredViewAsType(source, R.id.txtvPostalCode, "field 'txtvPostalCode'", TextView.class);
        target.fieldPostalCode = Utils.findRequiredViewAsType(source, R.id.fieldPostalCode, "field 'fieldPostalCode'", AppCompatEditText.class);
        target.txtvCity = Utils.findRequiredViewAsType(source, R.id.txtvCity, "field 'txtvCity'", TextView.class);
        target.txtvState = Utils.findRequiredViewAsType(source, R.id.txtvState, "field 'txtvState'", TextView.class);
        target.fieldState = Utils.findRequiredViewAsType(source, R.id.fieldState, "field 'fieldState'", AppCompatEditText.class);
        target.fieldCity = Utils.findRequiredViewAsType(source, R.id.fieldCity, "field 'fieldCity'", AppCompatEditText.class);
        target.fieldCountry = Utils.findRequiredViewAsType(source, R.id.fieldCountry, "field 'fieldCountry'", AppCompatEditText.class);
        target.txtvReferences = Utils.findRequiredViewAsType(source, R.id.txtvReferences, "field 'txtvReferences'", TextView.class);
        target.fieldReferences = Utils.findRequiredViewAsType(source, R.id.fieldReferences, "field 'fieldReferences'", AppCompatEditText.class);
        target.txtvParking = Utils.findRequiredViewAsType(source, R.id.txtvParking, "field 'txtvParking'", TextView.class);
        target.fieldParking = Utils.findRequiredViewAsType(source, R.id.fieldParking, "field 'fieldParking'", AppCompatEditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSaveAddress, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        FragmentAddressConfirm target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding no longer refers
        // to the fragment once unbind has run.
        this.target = null;

        target.tvAddressType = null;
        target.spnType = null;
        target.tvDeliveryToName = null;
        target.fieldDeliveryToName = null;
        target.txtvStreet = null;
        target.fieldStreet = null;
        target.txtvInterior = null;
        target.fieldInterior = null;
        target.txtvSuburb = null;
        target.fieldSuburb = null;
        target.txtvPostalCode = null;
        target.fieldPostalCode = null;
        target.txtvCity = null;
        target.txtvState = null;
        target.fieldState = null;
        target.fieldCity = null;
        target.fieldCountry = null;
        target.txtvReferences = null;
        target.fieldReferences = null;
        target.txtvParking = null;
        target.fieldParking = null;
        target.btnSave = null;
    }
}
