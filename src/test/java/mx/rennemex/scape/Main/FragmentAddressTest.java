/*
 * Tests the addresses screen of MainActivity: listing the signed-in user's stored addresses,
 * adding one through AddressActivity and its map, and deleting one after a confirmation dialog.
 * setUp resets TestServer, signs in through SignedIn.main and opens the addresses item. It then
 * waits for the ListView's adapter, which is set only after the server answers. OnTheMap is
 * registered as a Robolectric shadow through @Config. It lets the add test set the geocoded street
 * and choose the SERVED point.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.Address.OnTheMap;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;

@RunWith(ScapeTestRunner.class)
@Config(shadows = OnTheMap.class)
public class FragmentAddressTest {

    MainActivity main;
    ListView list;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        main = SignedIn.main("ana@example.com");
        SignedIn.open(main, R.string.navigation_bar_addresses);
        list = main.findViewById(R.id.lvAddresses);
        TestServer.await(() -> list.getAdapter() != null);
    }

    private String row(int position, int id) {
        // row builds a fresh view for the position with no view to recycle, then reads one
        // TextView from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersAddresses() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Casa", row(0, R.id.tvName));
        assertEquals("Calle Zaragoza 120", row(0, R.id.tvAddress));
        // The row shows the street and the interior number joined by " , Int. ".
        assertEquals("Calle Hidalgo 45 , Int. 2", row(1, R.id.tvAddress));
        assertEquals("C.P. 27640", row(1, R.id.tvCP));
    }

    @Test
    public void addsAnAddressChosenOnTheMap() throws Exception {
        main.findViewById(R.id.tvAddAddress).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        // AddressActivity is built from the intent that MainActivity started, so it gets the same
        // extras it would in the app.
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, add).setup().get();
        // The geocoder result is set before choose, so the chosen point resolves to this street.
        OnTheMap.geocoderFinds("Calle Morelos 300");
        OnTheMap.choose(address, OnTheMap.SERVED);
        address.findViewById(R.id.btnSaveAddress).performClick();

        TestServer.await(address::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        Intent result = shadowOf(address).getResultIntent();
        assertEquals("Calle Morelos 300", result.getStringExtra("EXTRA_ADDRESS_STREET"));
        // The returned EXTRA_ADDRESS_ID must name a stored row linked to the chosen location and
        // to the signed-in user.
        JSONObject stored = TestServer.find("Address", new JSONObject().put("objectId", result.getStringExtra("EXTRA_ADDRESS_ID")))
                .getJSONObject(0);
        assertEquals("fLocCien01", stored.getString("locationId"));
        assertEquals("usrAna0001", stored.getJSONObject("user").getString("objectId"));

        // Handing the result back to MainActivity triggers the list reload; the new address lands
        // third, after the two seeded ones.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, result);
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("Calle Morelos 300", row(2, R.id.tvAddress));
    }

    @Test
    public void deletesAnAddressAfterItsConfirmation() throws Exception {
        // A click on the first row opens the confirmation dialog; the clicked view itself is not
        // needed.
        list.performItemClick(null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(main.getString(R.string.address_deletion_success), ShadowToast.getTextOfLatestToast());
        // The query asks for the row with active set to true. It finds nothing whether the row was
        // removed or kept with active no longer true.
        assertEquals(0, TestServer.find("Address", new JSONObject().put("objectId", "fAddrAna01").put("active", true)).length());
    }
}
