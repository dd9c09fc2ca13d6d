package mx.rennemex.scape.Main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

/**
 * Starting a job as a user would: logged in (or not), Mexico and a city chosen as
 * CountriesSelectionActivity stores them, MainActivity, and a tap on one of its drawer entries.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Logs in with the seeded password; null logs out. */
    public static void logIn(String email) {
        ParseUser.logOut();
        if (email != null) {
            ParseUser.logInInBackground(email, "secret123", (user, e) -> { });
            TestServer.await(() -> ParseUser.getCurrentUser() != null);
        }
    }

    /**
     * Fresh preferences with a city chosen (so Home asks for none) and today's app-version check
     * done (so Home opens no update prompt).
     */
    public static void inCity(String locationId) {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.with(context, true).clear();
        Prefs.with(context).saveLastLocationIdSelected(locationId);
        Prefs.with(context).saveVersionCheckDate(Utils.appVersionCheckDateFormatted());
    }

    /** The seeded country with this code, as the country selection lists it. */
    public static ParseCountry country(String code) {
        ParseCountry[] country = new ParseCountry[1];
        ParseQuery.<ParseCountry>getQuery("Country").whereEqualTo("code", code).whereEqualTo("enabled", true)
                .findInBackground((rows, e) -> country[0] = rows.get(0));
        TestServer.await(() -> country[0] != null);
        return country[0];
    }

    /** Mexico (the seeded row, seed/countries.json) stored as the chosen country. */
    public static void mexico() {
        Prefs.with(RuntimeEnvironment.getApplication()).saveCountrySelected(country("MX"));
    }

    /** Logged in (or not), in Mexico City (seed/countries.json), no country chosen yet. */
    public static void atHome(String email) {
        inCity("locMxCdmx1");
        logIn(email);
    }

    /** Logged in, in Mexico, in the seeded city fLocCien01 (seed/countries.json). */
    public static void as(String email) {
        logIn(email);
        inCity("fLocCien01");
        mexico();
    }

    public static MainActivity main(String email) {
        as(email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's catalog has answered (its loader is gone) before another page replaces it
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    /** Taps the drawer entry whose title is the given string resource. */
    public static void open(MainActivity main, int title) {
        tap(main, title);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tap alone: what it starts runs with the main looper's next turn. */
    public static void tap(MainActivity main, int title) {
        ListView nav = main.findViewById(R.id.lvNav);
        ListAdapter adapter = nav.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (main.getString(title).equals(adapter.getItem(i))) {
                nav.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + main.getString(title));
    }
}
