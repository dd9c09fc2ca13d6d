package mx.rennemex.scape.Address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Geocoder;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import mx.rennemex.scape.R;
import mx.rennemex.scape.TestServer;

/**
 * Taps on AddressActivity's map, and what the platform geocoder answers (a test's shadow: the app
 * makes a new Geocoder for each look-up, so Robolectric's own per-instance answer can't be set).
 */
@Implements(Geocoder.class)
public class OnTheMap {

    /** Inside the seeded zone of fLocCien01 (Cuatro Ciénegas). */
    public static final LatLng SERVED = new LatLng(26.985, -102.065);

    static List<android.location.Address> answer = new ArrayList<>();

    @Implementation
    protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }

    /** The geocoder's answer from now on: one place, or none when street is null. */
    public static void geocoderFinds(String street) {
        answer = new ArrayList<>();
        if (street != null) {
            android.location.Address place = new android.location.Address(new Locale("es", "MX"));
            place.setAddressLine(0, street + ", Centro, 27640 Cuatro Ciénegas, Coah., México");
            place.setSubLocality("Centro");
            place.setPostalCode("27640");
            place.setLocality("Cuatro Ciénegas");
            place.setAdminArea("Coahuila");
            place.setCountryName("México");
            answer.add(place);
        }
    }

    /** The map once its zones have loaded. */
    public static GoogleMap mapOf(AddressActivity activity) {
        FragmentAddressMap screen = (FragmentAddressMap) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestServer.await(() -> map[0] != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return map[0];
    }

    /** Taps a point, then the confirm button: the confirm form shows when the point was taken. */
    public static void choose(AddressActivity activity, LatLng point) {
        mapOf(activity).performClick(point);
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
