package mx.rennemex.scape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Login.LoginActivity;
import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;

@RunWith(ScapeTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn("ana@example.com");
        // App.services is a static list that outlives each test, and
        // homeShowsTheCatalogOfTheStoredCityAndOpensACard compares its size with the server's
        // rows, so it has to start empty.
        App.services.clear();
        // A true flag left over from an earlier test would make onResume reload Home unasked.
        App.returnHome = false;
    }

    /** Waits for Home's cards and gives their titles. */
    public static List<String> homeCards(MainActivity activity) {
        RecyclerView cards = activity.findViewById(R.id.homeCatalogRecyclerView);
        // The adapter is only set once the catalog has answered; the 100 ms idle then lets the
        // RecyclerView lay out its rows.
        TestServer.await(() -> cards.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) card(activity, i).findViewById(R.id.txtvTitle)).getText().toString());
        }
        return titles;
    }

    /** Home's card at a position, scrolled into view. */
    public static View card(MainActivity activity, int position) {
        RecyclerView cards = activity.findViewById(R.id.homeCatalogRecyclerView);
        // RecyclerView binds only the rows on screen, so without the scroll and idle,
        // findViewHolderForAdapterPosition gives null for a card further down.
        cards.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void logOutFromTheDrawer() {
        SignedIn.inCity("locMxGdl01");
        SignedIn.mexico();
        // with a session kept, the launcher goes straight on to the main screen
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a session kept, the launcher starts MainActivity and shows nothing itself.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Ana L.", ((TextView) activity.findViewById(R.id.textView)).getText().toString());

        // SignedIn.open idles the main looper, so the logout has run before the asserts below.
        SignedIn.open(activity, R.string.navigation_bar_logout);

        assertNull(ParseUser.getCurrentUser());
        // The cleared location reads back as an empty string, while the cleared country reads back
        // as null.
        assertEquals("", Prefs.with(activity).getLastLocationIdSelected());
        assertNull(Prefs.with(activity).getCountrySelected());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // This gives the login screen a second of looper time before its options are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.loLoginOptions).getVisibility());
    }

    @Test
    public void homeShowsTheCatalogOfTheStoredCityAndOpensACard() throws Exception {
        SignedIn.inCity("locMxCdmx1");
        SignedIn.mexico();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("Masaje relajante", "Masaje en pareja", "Tu salud hoy"), homeCards(activity));
        // The services list fills on its own callback, apart from the cards, so it gets its own
        // wait.
        TestServer.await(() -> !App.services.isEmpty());
        // The count matches every Service row with country MX, the country SignedIn.mexico stored.
        assertEquals(TestServer.find("Service", new JSONObject().put("country", "MX")).length(), App.services.size());

        // the health score card does nothing; a booking card opens the service, once
        card(activity, 2).performClick();
        // Index 2 is "Tu salud hoy" in the list above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Index 1, "Masaje en pareja", maps to the category and type extras checked below.
        card(activity, 1).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizeServiceActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("massage", book.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY"));
        assertEquals("couple", book.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE"));
        card(activity, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // another city shows its own cards: from the drawer's home entry, and on App.returnHome
        Prefs.with(activity).saveLastLocationIdSelected("locMxMty01");
        // Only the stored id changed, so the new cards show that the drawer's home entry reads the
        // preferences again.
        SignedIn.open(activity, R.string.navigation_bar_home);
        assertEquals(List.of("Masaje deportivo", "Facial antiedad"), homeCards(activity));
    }

    @Test
    public void homeReturnsOnReturnHomeAndShowsCatalogErrors() {
        SignedIn.inCity("locMxGdl01");
        SignedIn.mexico();
        // The controller is kept, so the same activity can be paused and resumed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("Masaje descontracturante", "Facial hidratante"), homeCards(controller.get()));

        // a city with no cards yet, then one the server does not know: their messages
        Prefs prefs = Prefs.with(controller.get());
        prefs.saveLastLocationIdSelected("locMxPue01");
        App.returnHome = true;
        controller.pause().resume();
        // Resuming consumes the flag, so a later resume reloads only if the flag is set again.
        assertFalse(App.returnHome);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The message for a city with no cards names the country code, not the city.
        assertEquals("No se encontraron elementos para MX", ShadowToast.getTextOfLatestToast());

        prefs.saveLastLocationIdSelected("locGone001");
        App.returnHome = true;
        controller.pause().resume();
        // The first toast is still the latest one, so waiting for a non-null toast would return at
        // once; the count of 2 waits for the new one.
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("La ubicación locGone001 no existe", ShadowToast.getTextOfLatestToast());
    }
}
