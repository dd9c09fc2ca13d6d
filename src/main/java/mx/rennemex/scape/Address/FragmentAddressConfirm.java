/*
 * Shows a form for confirming or editing an address, in one of two flows chosen by the
 * "address_flow" argument: "appointment" (address type spinner and parking instructions) or
 * another flow such as "gift" (recipient name and references). onCreateView binds the views, fills
 * them from an optional DeliveryAddress argument and relabels or hides fields by country. The
 * fields can also be filled by the host through setAddress or updateLocation. On save, validate
 * checks the fields in order and builds a fresh DeliveryAddress. The appointment flow then sends
 * the fields to the cloud through createAddress, while other flows finish the activity directly,
 * and finishActivity returns the result as Intent extras.
 */
package mx.rennemex.scape.Address;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.DeliveryAddress;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

/**
 * Also listens to the type spinner so that addressType tracks the selected entry.
 */
public class FragmentAddressConfirm extends Fragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.txtvStreet)
    TextView txtvStreet;
    @BindView(R.id.fieldStreet)
    AppCompatEditText fieldStreet;
    @BindView(R.id.txtvInterior)
    TextView txtvInterior;
    @BindView(R.id.fieldInterior)
    AppCompatEditText fieldInterior;
    @BindView(R.id.txtvSuburb)
    TextView txtvSuburb;
    @BindView(R.id.fieldSuburb)
    AppCompatEditText fieldSuburb;
    @BindView(R.id.txtvPostalCode)
    TextView txtvPostalCode;
    @BindView(R.id.fieldPostalCode)
    AppCompatEditText fieldPostalCode;
    @BindView(R.id.txtvCity)
    TextView txtvCity;
    @BindView(R.id.txtvState)
    TextView txtvState;
    @BindView(R.id.fieldState)
    AppCompatEditText fieldState;
    @BindView(R.id.fieldCity)
    AppCompatEditText fieldCity;
    @BindView(R.id.fieldCountry)
    AppCompatEditText fieldCountry;

    @BindView(R.id.txtvParking)
    TextView txtvParking;
    @BindView(R.id.fieldParking)
    AppCompatEditText fieldParking;

    @BindView(R.id.spnType)
    Spinner spnType;
    @BindView(R.id.fieldDeliveryToName)
    AppCompatEditText fieldDeliveryToName;
    @BindView(R.id.tvDeliveryToName)
    TextView tvDeliveryToName;
    @BindView(R.id.tvAddressType)
    TextView tvAddressType;
    @BindView(R.id.txtvReferences)
    TextView txtvReferences;
    @BindView(R.id.fieldReferences)
    AppCompatEditText fieldReferences;
    @BindView(R.id.btnSaveAddress)
    Button btnSave;

    /**
     * Set only through setAddress; createAddress reads its geoPoint for the coordinates sent with
     * the location, so it stays null if the host never calls setAddress.
     */
    private Address address;
    private ArrayAdapter<String> adapterNameAddress;
    /**
     * Spinner entries in display order (house, work, office); onItemSelected indexes into this
     * same list, so its order must match the adapter.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the localized label of the selected entry, not a code, and is sent as "locationType";
     * it stays null until the spinner reports a selection.
     */
    private String addressType;

    private String addressFlow;
    /**
     * Starts as the argument passed to newInstance and is replaced by validate with a copy built
     * from the current fields; the gift result returns that copy.
     */
    private DeliveryAddress deliveryAddress;

    /**
     * Packs the flow name and optional address into the arguments bundle so they survive fragment
     * re-creation; onCreateView reads them back under the same keys.
     */
    public static FragmentAddressConfirm newInstance(String addressFlow, DeliveryAddress deliveryAddress) {
        FragmentAddressConfirm fragment = new FragmentAddressConfirm();
        Bundle b = new Bundle();
        b.putString("address_flow", addressFlow);
        b.putParcelable("EXTRA_DELIVERY_ADDRESS", deliveryAddress);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_confirm, container, false);

        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // A missing flow argument falls back to "appointment", so the appointment controls are
        // shown by default.
        addressFlow = args.getString("address_flow", "appointment");
        deliveryAddress = (DeliveryAddress) args.getParcelable("EXTRA_DELIVERY_ADDRESS");
        // These Prefs titles are the defaults; the country block below may overwrite them, so it
        // must run after these calls.
        txtvStreet.setText(Prefs.getAddressStreetTitle(getActivity()));
        txtvState.setText(Prefs.getAddressStateTitle(getActivity()));
        txtvSuburb.setText(Prefs.getAddressSuburbTitle(getActivity()));

        // Must run after deliveryAddress is read from the arguments, because it prefills the
        // fields from it.
        prepareNameAddress();

        // Each control is shown in exactly one mode: type, spinner and parking for "appointment",
        // recipient name and references for any other flow value.
        tvAddressType.setVisibility(addressFlow.equals("appointment") ? View.VISIBLE : View.GONE);
        spnType.setVisibility(addressFlow.equals("appointment") ? View.VISIBLE : View.GONE);
        fieldParking.setVisibility(addressFlow.equals("appointment") ? View.VISIBLE : View.GONE);
        txtvParking.setVisibility(addressFlow.equals("appointment") ? View.VISIBLE : View.GONE);
        tvDeliveryToName.setVisibility(addressFlow.equals("appointment") ? View.GONE : View.VISIBLE);
        fieldDeliveryToName.setVisibility(addressFlow.equals("appointment") ? View.GONE : View.VISIBLE);
        txtvReferences.setVisibility(addressFlow.equals("appointment") ? View.GONE : View.VISIBLE);
        fieldReferences.setVisibility(addressFlow.equals("appointment") ? View.GONE : View.VISIBLE);

        // Chile and Colombia hide the state field, which validate then skips and createAddress
        // does not send. Chile relabels suburb as "Comuna", Colombia as "Barrio". The Dominican
        // Republic keeps the state field and marks the postal code as not required, matching the
        // skipped postal-code check in validate.
        if (Prefs.with(getActivity()).isChile() || Prefs.with(getActivity()).isColombia()) {
            txtvState.setVisibility(View.GONE);
            fieldState.setVisibility(View.GONE);
            if (Prefs.with(getActivity()).isChile()) {
                txtvStreet.setText("Dirección");
                txtvSuburb.setText("Comuna");
            } else {
                txtvStreet.setText("Dirección");
                txtvInterior.setText("Referencia interna (Opcional)");
                txtvSuburb.setText("Barrio");
            }
        } else if (Prefs.with(getActivity()).isDominicanRepublic()) {
            txtvStreet.setText("Dirección");
            txtvInterior.setText("Referencia (Opcional)");
            txtvSuburb.setText("Urbanización");
            txtvPostalCode.setText("Código Postal (no obligatorio)");
            txtvCity.setText("Ciudad/localidad");
            txtvState.setText("Provincia");
        }

        // Nothing happens if validate fails, since it has already shown a toast. Only the
        // appointment flow contacts the server; other flows return the DeliveryAddress that
        // validate just built.
        btnSave.setOnClickListener(view1 -> {
            if (validate()) {
                if (addressFlow.equals("appointment")) {
                    createAddress();
                } else {
                    finishActivity(true, null);
                }
            }
        });


        return view;
    }

    /**
     * Builds a flat parameter map from the fields and calls the cloud address function. A progress
     * dialog blocks the screen until either callback dismisses it.
     */
    private void createAddress() {
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setMessage(getString(R.string.saving_address));
        pd.show();

        HashMap<String, Object> params = new HashMap<>();

        // Nested map identifying the client platform and client version to the server.
        HashMap<String, Object> origin = new HashMap<>();
        origin.put("name", "android");
        origin.put("versionClient", "2.5.7");
        params.put("origin", origin);

        if (addressFlow.equals("appointment")) {
            params.put("locationType", addressType);
        } else {
            params.put("objectCreatedFrom", "gift");
            params.put("deliveryToName", Objects.requireNonNull(fieldDeliveryToName.getText()).toString());
        }

        params.put("street", Objects.requireNonNull(fieldStreet.getText()).toString());
        params.put("interior", fieldInterior.getText().toString());
        params.put("suburb", fieldSuburb.getText().toString());
        params.put("postalCode", fieldPostalCode.getText().toString());
        params.put("city", fieldCity.getText().toString());
        // Only Mexico and the Dominican Republic send "state"; for Chile and Colombia the field is
        // hidden and left out of the request.
        if (Prefs.with(getActivity()).isMex() || Prefs.with(getActivity()).isDominicanRepublic())
            params.put("state", fieldState.getText().toString());
        params.put("country", fieldCountry.getText().toString());

        // The location block is sent only when App.location is set. Latitude and longitude are
        // added only when setAddress supplied an address, so the server may get an area and id
        // without coordinates.
        if (App.location != null) {
            HashMap<String, Object> local = new HashMap<>();
            String area = App.location.getString("area");
            String locationId = App.location.getObjectId();
            local.put("area", area);
            local.put("id", locationId);
            if (address != null) {
                local.put("latitude", address.geoPoint.getLatitude());
                local.put("longitude", address.geoPoint.getLongitude());
            }
            params.put("location", local);
        }

        // Optional
        if (!fieldReferences.getText().toString().isEmpty())
            params.put("references", fieldReferences.getText().toString());
        if (!fieldParking.getText().toString().isEmpty())
            params.put("parking", fieldParking.getText().toString());

        Cloud.Address.createAddress(params, new Cloud.ParseCallback() {
            @Override
            public void onSuccess(ParseObject object) {
                // The saved object is passed to finishActivity, which copies its id and address
                // parts into the result Intent.
                finishActivity(true, (ParseAddress) object);
                pd.dismiss();
            }

            @Override
            public void onError(ParseException e) {
                // On failure the screen stays open with the server's message, so the user can
                // correct the fields and save again.
                pd.dismiss();
                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Touches the bound views, so it must be called after onCreateView. It overwrites the street
     * through country fields and resets parking to the default text, but leaves interior,
     * recipient and references as they were.
     */
    public void setAddress(Address address) {
        this.address = address;
        fieldStreet.setText(address.getStreet());
        fieldSuburb.setText(address.getSuburb());
        fieldPostalCode.setText(address.getPostalCode());
        fieldCity.setText(address.getCity());
        fieldState.setText(address.getState());
        fieldCountry.setText(address.getCountry());
        fieldParking.setText(getString(R.string.address_parking_default));
    }

    /**
     * With result true, the gift flow returns the DeliveryAddress built by validate. Any other
     * flow copies fields from the given ParseAddress, which must then be non-null. With result
     * false an empty Intent comes back with RESULT_CANCELED.
     */
    private void finishActivity(boolean result, ParseAddress address) {
        Intent data = new Intent();
        if (result && addressFlow.equals("gift")) {
            data.putExtra("EXTRA_DELIVERY_ADDRESS", deliveryAddress);
        } else if (result) {
            data.putExtra("EXTRA_ADDRESS_ID", address.getObjectId());
            data.putExtra("EXTRA_ADDRESS_STREET", address.getStreet());
            data.putExtra("EXTRA_ADDRESS_INTERIOR", address.getIntetior());
            data.putExtra("EXTRA_ADDRESS_SUBURB", address.getSuburb());
            data.putExtra("EXTRA_ADDRESS_POSTAL_CODE", address.getPostalCode());
            data.putExtra("EXTRA_ADDRESS_STATE", address.getState());
            data.putExtra("EXTRA_ADDRESS_COUNTRY", address.getCountry());
        }
        requireActivity().setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        getActivity().finish();
    }

    /**
     * Fills the type spinner and, when a DeliveryAddress was passed in, prefills every field it
     * holds except parking.
     */
    private void prepareNameAddress() {
        list.add(getString(R.string.address_type_house));
        list.add(getString(R.string.address_type_work));
        list.add(getString(R.string.address_type_office));

        adapterNameAddress = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, list);
        adapterNameAddress.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnType.setAdapter(adapterNameAddress);
        spnType.setOnItemSelectedListener(this);

        if (deliveryAddress != null) {
            fieldDeliveryToName.setText(deliveryAddress.getDeliveryToName());
            fieldStreet.setText(deliveryAddress.getStreet());
            fieldInterior.setText(deliveryAddress.getNumInt());
            fieldSuburb.setText(deliveryAddress.getSuburb());
            fieldPostalCode.setText(deliveryAddress.getPostalCode());
            fieldCity.setText(deliveryAddress.getCity());
            fieldState.setText(deliveryAddress.getState());
            fieldCountry.setText(deliveryAddress.getCountry());
            fieldReferences.setText(deliveryAddress.getReferences());
        }
    }

    /**
     * Checks the required fields in screen order and stops at the first empty one with a toast, so
     * only one message shows at a time. Each value is copied into a new deliveryAddress as it
     * passes. For example, an empty suburb returns false after street and interior have been
     * stored, leaving deliveryAddress partly filled.
     */
    public boolean validate() {
        deliveryAddress = new DeliveryAddress();
        if (addressFlow.equals("gift")) {
            // The recipient name is required only in the gift flow; in other flows it is neither
            // checked nor stored.
            if (fieldDeliveryToName.getText().toString().isEmpty()) {
                Toast.makeText(getActivity().getApplicationContext(), "Ingrese el nombre de la persona que recibirá el paquete",
                        Toast.LENGTH_LONG).show();
                return false;
            }
            deliveryAddress.setDeliveryToName(fieldDeliveryToName.getText().toString());
        }
        if (fieldStreet.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingrese la calle y número exterior del domicilio",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setStreet(fieldStreet.getText().toString());
        deliveryAddress.setNumInt(fieldInterior.getText().toString());

        if (fieldSuburb.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingrese la colonia",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setSuburb(fieldSuburb.getText().toString());
        // Postal code is required everywhere except the Dominican Republic; it is stored even when
        // empty.
        if (!Prefs.with(getActivity()).isDominicanRepublic() && fieldPostalCode.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingrese el código postal",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setPostalCode(fieldPostalCode.getText().toString());
        if (fieldCity.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingresa la ciudad",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setCity(fieldCity.getText().toString());
        // State is required except in Chile and Colombia, where the field is hidden.
        if (!(Prefs.with(getActivity()).isChile() || Prefs.with(getActivity()).isColombia())
                && fieldState.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingresa el estado",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setState(fieldState.getText().toString());
        if (fieldCountry.getText().toString().isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Ingresa el país",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        deliveryAddress.setCountry(fieldCountry.getText().toString());

        deliveryAddress.setReferences(fieldReferences.getText().toString());

        // Parking is required only in the appointment flow; setAddress pre-fills it with a
        // default, so the check mainly catches a user clearing it.
        if (addressFlow.equals("appointment"))
            if (fieldParking.getText().toString().equals("")) {
                Toast.makeText(getActivity().getApplicationContext(), "Ingresa las instrucciones de estacionamiento",
                        Toast.LENGTH_LONG).show();
                return false;
            }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into list; for example, position 1 gives the "work" label.
        addressType = list.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Copies a geocoded address into the form. Interior, references and parking are left
     * unchanged.
     */
    private void placeSelected(android.location.Address place) {
        // Only the part before the first comma of the first address line is kept; for example,
        // "Main St 12, Downtown, City" gives "Main St 12".
        String calle = (String) Utils.separateTopics(place.getAddressLine(0), ",").get(0);
        String colonia = place.getSubLocality();
        String estado = place.getAdminArea();
        String ciudad = place.getLocality();
        String pais = place.getCountryName();
        String codigoPostal = place.getPostalCode();

        fieldStreet.setText(calle);
        fieldSuburb.setText(colonia);
        fieldPostalCode.setText(codigoPostal);
        fieldCity.setText(ciudad);
        fieldState.setText(estado);
        fieldCountry.setText(pais);
    }

    /**
     * Resolves the coordinates to an address asynchronously; on success the fields are overwritten
     * through placeSelected, and on error only a toast is shown. It does not update the address
     * field used for coordinates in createAddress.
     */
    public void updateLocation(LatLng latLng) {
        Cloud.GooglePlaces.getAddressFromPlace(latLng, getContext(), new Cloud.GooglePlacesCallback() {
            @Override
            public void onSuccess(android.location.Address place) {
                placeSelected(place);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
