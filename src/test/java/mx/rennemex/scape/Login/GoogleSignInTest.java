/*
 * Checks Google sign-in on LoginActivity. The first sign-in with an unseen Google id creates a
 * Parse user and opens MainActivity. A later sign-in with the same id logs that same user back in
 * without adding a second row. SignInScreen.choose sets the account the picker will answer with.
 * signInWithGoogle then taps the button, takes the intent the activity started for a result, and
 * feeds SignInScreen.answer() back to it as RESULT_OK.
 */
package mx.rennemex.scape.Login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.standin.SignInScreen;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.framework.App;

@RunWith(ScapeTestRunner.class)
public class GoogleSignInTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ParseUser.logOut();
        App.splash = false;
    }

    /** Taps the Google button on a new LoginActivity and answers Google's picker with the chosen account. */
    private LoginActivity signInWithGoogle() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.signInButton)).getChildAt(0).performClick();
        // Clicking child 0 of the sign-in ViewGroup starts the account picker for a result.
        // Passing that same intent to receiveResult makes the reply match the request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, SignInScreen.answer());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newGoogleIdMakesAUserAndTheSameIdLogsItInAgain() throws Exception {
        // The id is given both to choose and inside the token, so the picker's account and the
        // token agree.
        SignInScreen.choose("g-1001", SignInScreen.idToken("g-1001", "dani@example.com", "Dani", "Soto"));
        LoginActivity activity = signInWithGoogle();
        TestServer.await(() -> ParseUser.getCurrentUser() != null);
        String id = ParseUser.getCurrentUser().getObjectId();
        assertEquals("dani@example.com", ParseUser.getCurrentUser().getUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging out forces the second sign-in to find the existing user by its googleId instead
        // of reusing the session.
        ParseUser.logOut();
        signInWithGoogle();
        TestServer.await(() -> ParseUser.getCurrentUser() != null);
        // The same objectId, and exactly one _User row holding this googleId, show that the second
        // sign-in made no duplicate.
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        JSONArray linked = TestServer.find("_User", new JSONObject().put("googleId", "g-1001"));
        assertEquals(1, linked.length());
        assertEquals("Soto", linked.getJSONObject(0).getString("lastname"));
    }
}
