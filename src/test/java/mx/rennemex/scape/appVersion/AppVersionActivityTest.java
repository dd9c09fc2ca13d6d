/*
 * Robolectric tests of the update prompt that Home opens after checking the server's AppVersion
 * record. setUp signs in to a Mexican city and backdates the stored check date, so each test's
 * Home runs the check. home() waits for that reply, and the tests then read the started intent,
 * the stored check date and the prompt's views. One test sees a newer version open the prompt,
 * send its download button to the store and not reappear the same day. The other sees a matching
 * version open nothing, the skip button close the prompt, and a prompt without extras fall back to
 * an error toast.
 */
package mx.rennemex.scape.appVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.MainActivityTest;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

@RunWith(ScapeTestRunner.class)
public class AppVersionActivityTest {

    @Before
    public void setUp() throws Exception {
        // Restores the seeded records, so the version the second test writes does not carry over
        // to the first.
        TestServer.reset();
        ParseUser.logOut();
        SignedIn.inCity("locMxGdl01");
        SignedIn.mexico();
        // A past date makes Home's daily version check due; a date equal to today's would skip it.
        Prefs.with(RuntimeEnvironment.getApplication()).saveVersionCheckDate("2000-01-01");
    }

    /** Home once its cards are in and the version reply has had time to come back. */
    private static MainActivity home() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.homeCards(activity);
        // The version reply arrives asynchronously; the pause gives it time to post its callback,
        // which idle then runs on the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(AppVersionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionOpensThePromptOnceADay() throws Exception {
        MainActivity activity = home();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppVersionActivity.class.getName(), prompt.getComponent().getClassName());
        // Home stores today's date once it has checked, and that is what keeps the later home()
        // from opening the prompt again.
        assertEquals(Utils.appVersionCheckDateFormatted(), Prefs.with(activity).getVersionCheckDate());

        AppVersionActivity update = Robolectric.buildActivity(AppVersionActivity.class, prompt).setup().get();
        assertEquals("¡Nueva versión de Scape!", text(update, R.id.tvPromotionalTitle));
        assertEquals("- Reserva en menos pasos\n- Sigue a tu terapeuta en el mapa\n", text(update, R.id.tvPromotionalFeatures));
        assertEquals("Más tarde", text(update, R.id.btnSkip));
        Button download = update.findViewById(R.id.btnDownload);
        assertEquals("Actualizar ahora", download.getText().toString());
        download.performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The download button opens the store page by market URI and closes the prompt.
        assertEquals("market://details?id=mx.rennemex.scape", store.getDataString());
        assertTrue(update.isFinishing());

        // the same day Home asks no more
        assertNull(shadowOf(home()).getNextStartedActivity());
    }

    @Test
    public void theSameVersionOpensNothingAndThePromptCanBeSkipped() throws Exception {
        // Sets the server's version to 2.5.7, the value this test treats as the app's own, so Home
        // finds nothing newer; the 200 check stops the test here if the write fails.
        assertEquals(200, TestServer.write("PUT", TestServer.SERVER + "classes/AppVersion/appVerAnd02",
                new JSONObject().put("versionName", "2.5.7")));

        MainActivity activity = home();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The date is stored even when no prompt opens.
        assertEquals(Utils.appVersionCheckDateFormatted(), Prefs.with(activity).getVersionCheckDate());

        // Built by hand with only the skip title, because Home started no prompt in this test.
        Intent prompt = new Intent(activity, AppVersionActivity.class).putExtra("EXTRA_SERVICE_SKIP_TITLE", "Más tarde");
        AppVersionActivity update = Robolectric.buildActivity(AppVersionActivity.class, prompt).setup().get();
        update.findViewById(R.id.btnSkip).performClick();
        assertTrue(update.isFinishing());
        assertNull(shadowOf(update).getNextStartedActivity());

        // with no extras: the code's message
        Robolectric.buildActivity(AppVersionActivity.class).setup();
        assertEquals(activity.getString(R.string.service_detail_params_error), ShadowToast.getTextOfLatestToast());
    }
}
