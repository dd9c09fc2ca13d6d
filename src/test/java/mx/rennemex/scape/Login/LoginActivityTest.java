/*
 * Exercises LoginActivity's splash, email login, password reset and legal links. setUp logs out
 * and builds the activity with splash on, so the logo shows first and the login options appear
 * only after 1000 ms of looper time. openLoginForm advances that time, then taps btnLogin to show
 * the form; the tests tap btnLogin again to submit it. latestDialog casts the newest dialog to the
 * AppCompat AlertDialog so its buttons can be pressed. Refusals are checked through the latest
 * toast and through the absence of a current user or a started activity.
 */
package mx.rennemex.scape.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.App;

@RunWith(ScapeTestRunner.class)
public class LoginActivityTest {

    LoginActivity activity;

    @Before
    public void setUp() {
        ParseUser.logOut();
        App.splash = true;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void openLoginForm() {
        // Without this 1000 ms the login options are still hidden behind the logo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void splashShowsTheLogoThenTheLoginOptions() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLogo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loLoginOptions).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.loLoginOptions).getVisibility());
    }

    @Test
    public void loginWithEmailOpensMainActivity() {
        openLoginForm();
        type(R.id.etEmail, "ana@example.com");
        type(R.id.etPassword, "secret123");
        activity.findViewById(R.id.btnLogin).performClick();

        // The login reply comes back asynchronously, so the test waits for the activity to finish
        // before reading the current user.
        TestServer.await(() -> activity.isFinishing());
        assertEquals("ana@example.com", ParseUser.getCurrentUser().getUsername());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRefusals() {
        openLoginForm();

        // a wrong password: the server's message
        type(R.id.etEmail, "ana@example.com");
        type(R.id.etPassword, "wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // The server's refusal comes back asynchronously, so the test waits for a toast instead of
        // reading one at once.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username/password.", ShadowToast.getTextOfLatestToast());
        assertNull(ParseUser.getCurrentUser());

        // both fields empty, then a malformed email: refused before any request
        type(R.id.etEmail, "");
        type(R.id.etPassword, "");
        activity.findViewById(R.id.btnLogin).performClick();
        // This is asserted with no idling and no wait, so the empty-field check must show its
        // toast inside the click itself, before any request.
        assertEquals(activity.getString(R.string.login_warning_fields), ShadowToast.getTextOfLatestToast());
        type(R.id.etEmail, "ana@");
        type(R.id.etPassword, "secret123");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.login_warning_email), ShadowToast.getTextOfLatestToast());
        // Idling after the refusals makes sure no queued work logs in or starts an activity later.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ParseUser.getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetPasswordReachesTheServer() throws Exception {
        String email = "beto@example.com";
        // Mail may already be stored for this address, so the wait compares against this count
        // rather than against zero.
        int before = TestServer.mailsTo(email).length();
        openLoginForm();
        type(R.id.etEmail, email);
        activity.findViewById(R.id.tvReset).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // mailsTo throws a checked exception, which the condition cannot throw. It is rethrown as
        // AssertionError so the test fails instead of the wait swallowing it.
        TestServer.await(() -> {
            try {
                return TestServer.mailsTo(email).length() > before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        TestServer.await(() -> activity.getString(R.string.reset_password_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetPasswordNeedsAValidEmail() {
        openLoginForm();
        // An empty email and one without an @ must both be refused before the confirm dialog
        // opens.
        for (String email : new String[]{"", "beto.example.com"}) {
            // Clearing the dialogs makes the assertNull below check only this round's click.
            ShadowDialog.reset();
            type(R.id.etEmail, email);
            activity.findViewById(R.id.tvReset).performClick();
            assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void legalLinkOpensTermsAndPrivacy() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        activity.findViewById(R.id.tvLegal).performClick();
        // In the legal dialog, the negative button opens the terms page and the positive button
        // opens the privacy page, both as ACTION_VIEW intents.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://legal.example/terms.html", terms.getDataString());

        activity.findViewById(R.id.tvLegal).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertNotNull(privacy);
        assertEquals("https://legal.example/privacy.html", privacy.getDataString());
    }
}
