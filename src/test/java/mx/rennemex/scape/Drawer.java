package mx.rennemex.scape;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.parse.ParseUser;

import org.robolectric.RuntimeEnvironment;

import mx.rennemex.scape.framework.Prefs;

/**
 * Starting a job from MainActivity's drawer: a logged-in user (or none) with fresh preferences, and
 * a tap on the drawer entry with a given title.
 */
public final class Drawer {

    private Drawer() {
    }

    /** Logs in with the seeded password (null: logs out) and starts from empty preferences. */
    public static void logIn(String email) {
        Prefs.with(RuntimeEnvironment.getApplication(), true);
        // a city chosen (so Home asks for none) and today's app-version check done (so it opens no update prompt)
        Prefs.with(RuntimeEnvironment.getApplication()).saveLastLocationIdSelected("locMxCdmx1");
        Prefs.with(RuntimeEnvironment.getApplication()).saveVersionCheckDate(mx.rennemex.scape.framework.Utils.appVersionCheckDateFormatted());
        ParseUser.logOut();
        if (email != null) {
            ParseUser.logInInBackground(email, "secret123", (user, e) -> { });
            TestServer.await(() -> ParseUser.getCurrentUser() != null);
        }
    }

    /** Taps the drawer entry whose title is the given string resource. */
    public static void open(MainActivity activity, int title) {
        ListView lvNav = activity.findViewById(R.id.lvNav);
        ListAdapter adapter = lvNav.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (activity.getString(title).equals(adapter.getItem(i))) {
                lvNav.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + activity.getString(title));
    }
}
