/*
 * Robolectric tests of the health entry and the list of data sources. setUp resets the records and
 * has Retrofit answer on the main looper, so replies run when the tests idle or await that looper.
 * openList waits for the list's three rows, and button reads a row's connect button, whose text
 * shows whether that source is linked. The tests cover the onboarding opened before the score once
 * a day, connecting through a browser intent, disconnecting, a 404 refusal and a missing user.
 */
package mx.rennemex.scape.rook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.rook.scoreView.ScoreDetailActivity;

@RunWith(ScapeTestRunner.class)
public class RookConnectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // This only takes effect if it runs before Retrofit's Platform class first loads; after
        // that the setting stays for the whole run.
        RookServer.answerOnMainLooper();
    }

    private static Button button(RookConnectActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.connectButton);
    }

    private static RookConnectActivity openList() {
        RookConnectActivity activity = Robolectric.buildActivity(RookConnectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows come from a server reply, so the list fills asynchronously.
        TestServer.await(() -> list.getChildCount() == 3);
        return activity;
    }

    @Test
    public void healthEntryPresentsTheOnboardingOnceADay() {
        SignedIn.atHome("ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the health tab on a new day starts two activities: the onboarding first, then
        // the score.
        SignedIn.open(main, R.string.navigation_bar_health);

        // the onboarding over the score
        Intent onboarding = shadowOf(main).getNextStartedActivity();
        assertEquals(RookOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals(ScoreDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RookOnboardingActivity activity = Robolectric.buildActivity(RookOnboardingActivity.class, onboarding).setup().get();
        // Connect moves on to the source list and closes the onboarding.
        activity.findViewById(R.id.connectAppButton).performClick();
        assertEquals(RookConnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the same day: the score alone
        SignedIn.open(main, R.string.navigation_bar_health);
        assertEquals(ScoreDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void connectOpensTheAuthorizationAndDisconnectRevokes() throws Exception {
        SignedIn.atHome("ana@example.com");
        RookConnectActivity activity = openList();
        // Row 0 is Garmin, already linked for this user, so its button reads Disconnect and the
        // linked flag is set.
        assertEquals("Disconnect", button(activity, 0).getText().toString());
        assertEquals("Connect", button(activity, 1).getText().toString());
        assertTrue(Prefs.with(activity).getHasLinkedDataSource());

        // Row 1 is not linked; its button opens the authorization page in a browser, with the
        // user's id in the URL.
        button(activity, 1).performClick();
        Intent authorization = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, authorization.getAction());
        assertEquals("https://connect.example/rook/fitbit?user_id=usrAna0001", authorization.getDataString());

        // Disconnect deletes the Garmin RookConnection row on the server and reports the result in
        // a toast.
        button(activity, 0).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Successfully disconnected: Garmin", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestServer.find("RookConnection", new JSONObject().put("dataSource", "Garmin")).length());
        // The button's text changes only after the main looper runs the update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connect", button(activity, 0).getText().toString());
    }

    @Test
    public void connectErrors() throws Exception {
        // revoked elsewhere after the list was shown: the server's refusal
        SignedIn.atHome("ana@example.com");
        RookConnectActivity activity = openList();
        // Deleting the row behind the screen's back makes its disconnect request meet a 404; write
        // throws if this delete itself fails.
        RookServer.write("DELETE", "classes/RookConnection/jRookCon01", null);
        button(activity, 0).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to disconnect: Bad response: 404", ShadowToast.getTextOfLatestToast());
        // A failed disconnect leaves the button as it was.
        assertEquals("Disconnect", button(activity, 0).getText().toString());

        // no user: nothing is asked
        SignedIn.atHome(null);
        // Clears the failure toast so the next assertion reads the new one.
        ShadowToast.reset();
        Robolectric.buildActivity(RookConnectActivity.class).setup();
        assertEquals("No hay user", ShadowToast.getTextOfLatestToast());
    }
}
