/*
 * Robolectric tests of choosing a country and a city when Home has nothing stored. openFromHome
 * follows Home's first started intent into the selection screen and waits for its country list.
 * openCountry taps a country and waits for the city dialog's list, and rows reads the texts of the
 * rows on screen. One test, signed in, picks Medellín and checks the preferences, the user's
 * country on the server and the Home it returns to. The other, as a guest, filters cities, meets
 * the not-available alert and picks a city that is stored only on the device.
 */
package mx.rennemex.scape.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.MainActivityTest;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

@RunWith(ScapeTestRunner.class)
public class CountriesSelectionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ParseUser.logOut();
        Context context = RuntimeEnvironment.getApplication();
        // Empties the stored preferences so Home has no city and starts the country selection.
        Prefs.with(context, true).clear();
        // Marks today's version check as done, so Home's first started activity is the country
        // selection rather than the update prompt.
        Prefs.with(context).saveVersionCheckDate(Utils.appVersionCheckDateFormatted());
    }

    /** Home with no stored city opens the country selection: that screen, its countries loaded. */
    private CountriesSelectionActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CountriesSelectionActivity.class.getName(), next.getComponent().getClassName());
        CountriesSelectionActivity activity = Robolectric.buildActivity(CountriesSelectionActivity.class, next).setup().get();
        RecyclerView countries = activity.findViewById(R.id.countriesRecyclerView);
        // Countries load asynchronously, and the adapter is set only once they arrive.
        TestServer.await(() -> countries.getAdapter() != null);
        // The tests' positions rely on this order: México at 0, Colombia at 1.
        assertEquals(List.of("México", "Colombia"), rows(countries, R.id.countryNameTextView));
        return activity;
    }

    /** Taps a country and gives the city dialog's list. */
    private RecyclerView openCountry(CountriesSelectionActivity activity, int position) {
        RecyclerView countries = activity.findViewById(R.id.countriesRecyclerView);
        countries.getChildAt(position).performClick();
        // The dialog and its list appear only after the cities load, so both are awaited before
        // the list is read.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.CitiesRecyclerView) != null);
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.CitiesRecyclerView);
        // Gives the list a layout pass so getChildAt returns rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return cities;
    }

    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so the result is what is laid out on screen, not the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void chooseCountryAndCityThenHomeShowsItsCatalog() throws Exception {
        SignedIn.logIn("ana@example.com");
        CountriesSelectionActivity activity = openFromHome();

        // Position 1 is Colombia.
        RecyclerView cities = openCountry(activity, 1);
        assertEquals(List.of("Bogotá", "Medellín", "Cali"), rows(cities, R.id.tvCity));
        // Row 1 is Medellín, whose location id is locCoMed01.
        cities.getChildAt(1).performClick();

        Prefs prefs = Prefs.with(activity);
        assertEquals("CO", prefs.getCountrySelected().getCode());
        assertEquals("locCoMed01", prefs.getLastLocationIdSelected());
        assertEquals("Medellín", prefs.loadRaw("city_name"));
        // The user's country reaches the server after the tap returns, so it is polled; the lambda
        // cannot throw checked exceptions, hence the wrap in an AssertionError.
        TestServer.await(() -> {
            try {
                return "CO".equals(TestServer.find("_User", new JSONObject().put("objectId", "usrAna0001"))
                        .getJSONObject(0).optString("country"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP together with finishing means Home replaces the stack instead of opening on
        // top of an older Home.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(List.of("Masaje de piedras calientes", "Limpieza facial"), MainActivityTest.homeCards(home));
    }

    @Test
    public void eachCountryHasItsCitiesAndASearchWithNoMatchSaysSo() {
        CountriesSelectionActivity activity = openFromHome();
        RecyclerView cities = openCountry(activity, 0);
        assertEquals(List.of("Ciudad de México", "Guadalajara", "Monterrey"), rows(cities, R.id.tvCity));

        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.edtSearch);
        // Filtering ignores case: "guada" keeps Guadalajara.
        search.setText("guada");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("Guadalajara"), rows(cities, R.id.tvCity));
        // A search with no match opens the alert at once; it is read without idling the looper.
        search.setText("Tijuana");
        AlertDialog notAvailable = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(notAvailable);
        assertEquals("Servicios no disponibles",
                ((TextView) notAvailable.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // as a guest the choice is only stored on the device
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cities.getChildAt(0).performClick();
        assertEquals("MX", Prefs.with(activity).getCountrySelected().getCode());
        assertEquals("Ciudad de México", Prefs.with(activity).loadRaw("city_name"));
        assertTrue(activity.isFinishing());
    }
}
