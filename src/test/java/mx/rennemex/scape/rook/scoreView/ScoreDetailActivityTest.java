/*
 * Tests ScoreDetailActivity under Robolectric. It seeds one health score dated now for usrAna0001
 * through RookServer, signs Ana in and opens the health tab from MainActivity, then builds
 * ScoreDetailActivity from the intent that MainActivity started. It checks that selecting a day
 * with score data shows the graph and the cards, that a day without data shows the no-data view,
 * and that the connect button there starts RookConnectActivity. The helpers week and dayWithScores
 * find the day views inside the date scroller; they are called again after each click because the
 * week is rebuilt.
 */
package mx.rennemex.scape.rook.scoreView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.rook.RookConnectActivity;
import mx.rennemex.scape.rook.RookServer;

@RunWith(ScapeTestRunner.class)
public class ScoreDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the TestServer's reset data.
        TestServer.reset();
        RookServer.answerOnMainLooper();
    }

    /** The week's day views, rebuilt on each selection. */
    private static LinearLayout week(ScoreDetailActivity activity) {
        FrameLayout scroller = activity.findViewById(R.id.scoreDateScrollerPlaceholder);
        // The scroller's scrollView holds one LinearLayout at index 0, and its children are the
        // day views; the casts throw if that layout changes.
        return (LinearLayout) ((ViewGroup) scroller.findViewById(R.id.scrollView)).getChildAt(0);
    }

    /**
     * Returns the index of the first day view whose getScoreData() being non-null equals scores,
     * or -1; getChildAt(-1) then gives null, so a missing day fails the click below with a
     * NullPointerException.
     */
    private static int dayWithScores(ScoreDetailActivity activity, boolean scores) {
        LinearLayout week = week(activity);
        for (int i = 0; i < week.getChildCount(); i++) {
            if ((((ScoreDayView) week.getChildAt(i)).getScoreData() != null) == scores) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aDayShowsItsScoresOrTheNoDataView() throws Exception {
        // Dates the only seeded score at Instant.now(), so one day of the shown week carries data
        // and the other days carry none.
        RookServer.write("POST", "classes/RookHealthScore", "{\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"usrAna0001\"},"
                + "\"datetime\":{\"__type\":\"Date\",\"iso\":\"" + Instant.now() + "\"},"
                + "\"global_score\":77,\"activity_score\":80,\"readiness_score\":60,\"sleep_score\":70}");
        SignedIn.atHome("ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs.with(main).setHasLinkedDataSource(true);
        SignedIn.open(main, R.string.navigation_bar_health);
        // Reuses the exact intent MainActivity started, so ScoreDetailActivity gets the same
        // extras it gets in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ScoreDetailActivity activity = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        View graph = activity.findViewById(R.id.scoreGraphViewPlaceholder);
        ViewGroup cards = activity.findViewById(R.id.scoreStackViewPlaceholder);
        View noData = activity.findViewById(R.id.noScoreDataViewPlaceholder);
        // Before any day is chosen, only the no-data view is expected.
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Scores arrive asynchronously, so this polls until some day view holds score data before
        // clicking it.
        TestServer.await(() -> dayWithScores(activity, true) >= 0);
        week(activity).getChildAt(dayWithScores(activity, true)).performClick();
        assertEquals(View.VISIBLE, graph.getVisibility());
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
        LinearLayout stack = (LinearLayout) cards.getChildAt(0);
        assertEquals(5, stack.getChildCount()); // three cards, two spacers
        // Index 4 is the last of the five children, so the stack must end with a card, not a
        // spacer.
        assertEquals(ScoreCardView.class, stack.getChildAt(4).getClass());

        // Needs at least one day of the week without a score, which holds because only today was
        // seeded.
        week(activity).getChildAt(dayWithScores(activity, false)).performClick();
        assertEquals(View.GONE, graph.getVisibility());
        assertEquals(View.GONE, cards.getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());

        activity.findViewById(R.id.connectButton).performClick();
        assertEquals(RookConnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
