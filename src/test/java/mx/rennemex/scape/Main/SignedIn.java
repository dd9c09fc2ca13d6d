package mx.rennemex.scape.Main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.Prefs;

/**
 * A user logged in, with Mexico and the seeded city fLocCien01 chosen as CountriesSelectionActivity
 * stores them, and MainActivity's drawer.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(String email) {
        ParseUser.logOut();
        ParseUser.logInInBackground(email, "secret123", (user, e) -> { });
        TestServer.await(() -> ParseUser.getCurrentUser() != null);
        Context context = RuntimeEnvironment.getApplication();
        ParseCountry mx = new ParseCountry();
        String[][] fields = {{"name", "México"}, {"code", "MX"}, {"currency", "MXN"}, {"localeIdentifier", "es_MX"},
                {"scapeSuffix", "mx"}, {"emailContact", "hola@example.com"}, {"lada", "52"}, {"phoneContact", "5500000000"}};
        for (String[] f : fields) {
            mx.put(f[0], f[1]);
        }
        mx.put("latitude", 26.9865);
        mx.put("longitude", -102.066);
        Prefs.with(context).saveCountrySelected(mx);
        Prefs.with(context).saveLastLocationIdSelected("fLocCien01");
    }

    public static MainActivity main(String email) {
        as(email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's catalog has answered (its loader is gone) before another page replaces it
        TestServer.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    /** Taps the drawer entry with this title. */
    public static void open(MainActivity main, int title) {
        ListView nav = main.findViewById(mx.rennemex.scape.R.id.lvNav);
        for (int i = 0; i < nav.getAdapter().getCount(); i++) {
            if (main.getString(title).equals(nav.getAdapter().getItem(i))) {
                nav.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
