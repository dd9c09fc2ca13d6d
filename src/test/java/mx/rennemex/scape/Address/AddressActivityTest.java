/*
 * Robolectric tests of the address screen. They check that map taps are tested against served
 * zones and that a granted location permission moves the camera. They also check that the confirm
 * form rejects each empty field, and that the gift flow hands the address back as a result without
 * storing it. Each test starts from a reset server and a signed-in user. The OnTheMap shadow
 * controls what the geocoder answers; setUp sets it to one place on a single street, and a test
 * can change that answer before tapping.
 */
package mx.rennemex.scape.Address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.DeliveryAddress;

/**
 * Registering OnTheMap as the Geocoder shadow means every Geocoder the activity creates returns
 * the list set by geocoderFinds, not a per-instance answer.
 */
@RunWith(ScapeTestRunner.class)
@Config(shadows = OnTheMap.class)
public class AddressActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before sign-in so that stored rows from earlier tests, such as saved
        // addresses, cannot change what these tests count.
        TestServer.reset();
        SignedIn.as("beto@example.com");
        // The answer is static on the shadow and persists across tests, so it is set here for
        // every test; mapRefusesPointsItDoesNotServe overrides it with no result.
        OnTheMap.geocoderFinds("Calle Morelos 300");
    }

    private AddressActivity start(Intent intent) {
        // setup() runs create, start and resume, so the map fragment is attached before any test
        // asks OnTheMap for it.
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void mapRefusesPointsItDoesNotServe() {
        AddressActivity activity = start(null);
        GoogleMap map = OnTheMap.mapOf(activity);
        Button confirm = activity.findViewById(R.id.btnConfirm);

        // This point is outside every zone, so the confirm button's label turns into the
        // not-supported message rather than confirming.
        map.performClick(new LatLng(26.5, -102.5));
        assertEquals(activity.getString(R.string.location_not_supported), confirm.getText().toString());
        map.performClick(new LatLng(26.905, -101.42)); // the zone of another city (Monclova)
        assertEquals(activity.getString(R.string.location_not_city), confirm.getText().toString());

        // a served point whose address is not found: the confirm button does nothing
        OnTheMap.geocoderFinds(null);
        // A served point with an empty geocoder answer gives an error toast and leaves the button
        // unusable; the form's save button never inflates, so its lookup returns null.
        map.performClick(OnTheMap.SERVED);
        assertEquals("Ocurrió un error al consultar la dirección.", ShadowToast.getTextOfLatestToast());
        confirm.performClick();
        assertNull(activity.findViewById(R.id.btnSaveAddress));
    }

    @Test
    public void permissionAnswerReachesTheMap() {
        AddressActivity activity = start(null);
        GoogleMap map = OnTheMap.mapOf(activity);
        // A last-known location on the passive provider gives the activity a position to read once
        // the permission is granted.
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(26.99);
        here.setLongitude(-102.07);
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        // This simulates the system's answer granting coarse location, passed straight into the
        // activity's callback instead of through a permission dialog.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera ends up centred on the fake location's latitude at zoom 4, which shows that
        // the permission answer reached the map.
        assertEquals(26.99, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(4.0f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void confirmFormRequiresItsFields() throws Exception {
        AddressActivity activity = start(null);
        OnTheMap.choose(activity, OnTheMap.SERVED);
        // Each row pairs a field id with the toast expected when only that field is empty.
        Object[][] required = {
                {R.id.fieldStreet, "Ingrese la calle y número exterior del domicilio"},
                {R.id.fieldSuburb, "Ingrese la colonia"},
                {R.id.fieldPostalCode, "Ingrese el código postal"},
                {R.id.fieldCity, "Ingresa la ciudad"},
                {R.id.fieldState, "Ingresa el estado"},
                {R.id.fieldCountry, "Ingresa el país"},
                {R.id.fieldParking, "Ingresa las instrucciones de estacionamiento"}};
        // Each pass blanks one field, taps save, checks that field's own message and then restores
        // the value, so every pass has exactly one empty field.
        for (Object[] field : required) {
            EditText view = activity.findViewById((int) field[0]);
            String value = view.getText().toString();
            view.setText("");
            activity.findViewById(R.id.btnSaveAddress).performClick();
            assertEquals(field[1], ShadowToast.getTextOfLatestToast());
            view.setText(value);
        }
        // No save took place: the screen is still open and the server holds no Address with the
        // geocoded street.
        assertFalse(activity.isFinishing());
        assertEquals(0, TestServer.find("Address", new JSONObject().put("street", "Calle Morelos 300")).length());
    }

    @Test
    public void giftFlowReturnsTheDeliveryAddressWithoutSavingIt() throws Exception {
        DeliveryAddress before = new DeliveryAddress();
        before.setDeliveryToName("Carla");
        // The gift flow gets an existing delivery address through the extra; the result is
        // returned under the same key.
        Intent intent = new Intent().putExtra("address_flow", "gift").putExtra("EXTRA_DELIVERY_ADDRESS", before);
        AddressActivity activity = start(intent);
        OnTheMap.choose(activity, OnTheMap.SERVED);

        // In the gift flow, the recipient's name is also required, and blanking it blocks saving
        // with its own toast.
        type(activity, R.id.fieldDeliveryToName, "");
        activity.findViewById(R.id.btnSaveAddress).performClick();
        assertEquals("Ingrese el nombre de la persona que recibirá el paquete", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.fieldDeliveryToName, "Carla Pérez");
        type(activity, R.id.fieldReferences, "Portón verde");
        activity.findViewById(R.id.btnSaveAddress).performClick();

        // The returned parcel combines the typed name and references with the street from the
        // geocoder answer. The server count of zero shows the gift flow only returns the address.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeliveryAddress chosen = shadowOf(activity).getResultIntent().getParcelableExtra("EXTRA_DELIVERY_ADDRESS");
        assertEquals("Carla Pérez", chosen.getDeliveryToName());
        assertEquals("Calle Morelos 300", chosen.getStreet());
        assertEquals("Portón verde", chosen.getReferences());
        assertEquals(0, TestServer.find("Address", new JSONObject().put("street", "Calle Morelos 300")).length());
    }
}
