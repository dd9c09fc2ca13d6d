/*
 * Drives the signup form of LoginActivity under Robolectric against TestServer. A complete form
 * plus the SMS code that PhoneAuthProvider reports as sent should create a Parse user and open
 * MainActivity, while bad fields, a wrong code or a taken email are refused. setUp resets the
 * server, logs out and opens the signup form. fill and type write the fields directly, and
 * enterCode confirms a code in the verification dialog. After each click the main looper is idled
 * so queued dialogs and toasts exist before the assertions read them.
 */
package mx.rennemex.scape.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.firebase.auth.PhoneAuthProvider;
import com.parse.ParseUser;

import org.json.JSONObject;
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
public class FragmentSignupTest {

    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ParseUser.logOut();
        // With splash off, the login options can be used at once, so setUp can click without first
        // idling past a delay. LoginActivityTest turns splash on and waits 1000 ms instead.
        App.splash = false;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnSignup).performClick();
        // Idling lets the form's views be created before fill looks them up by id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every test passes all five values, so an empty string is how a blank field is tested.
     */
    private void fill(String name, String lastname, String email, String password, String phone) {
        type(R.id.etName, name);
        type(R.id.etLastname, lastname);
        type(R.id.etEmail, email);
        type(R.id.etPassword, password);
        type(R.id.etPhone, phone);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types a code in the verification dialog and confirms it. */
    private void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.etCode)).setText(code);
        dialog.findViewById(R.id.btnSelect).performClick();
        // Idling runs the confirm handler, so any toast or request it starts is already queued
        // when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newEmailMakesTheAccountAndLogsIn() throws Exception {
        // the country-code button: Colombia
        activity.findViewById(R.id.btnCountry).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.findViewById(R.id.picker);
        // setValue alone does not fire the picker's listener, so the test calls the registered
        // OnValueChangeListener itself with old value 0 and new value 2. Without that call the
        // choice would never reach the country button's text, which is expected to read +57.
        wheel.setValue(2);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);
        picker.findViewById(R.id.btnSelect).performClick();
        assertEquals("+57", ((Button) activity.findViewById(R.id.btnCountry)).getText().toString());

        // The email is typed with capitals, but the checks below expect the stored username in
        // lowercase.
        fill("Carla", "Ruiz", "Carla@Example.com", "secret123", "3001234567");
        activity.findViewById(R.id.btnSignup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is looked up under the country code joined to the number: +57 and 3001234567
        // give +573001234567. That is also the phone expected on the stored row.
        enterCode(ShadowDialog.getLatestDialog(), PhoneAuthProvider.codeSentTo("+573001234567"));

        TestServer.await(() -> activity.isFinishing()); // logged in, and on to the next screen
        assertEquals("carla@example.com", ParseUser.getCurrentUser().getUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // find returns a JSONArray of matching rows; the first one is the new account.
        JSONObject row = TestServer.find("_User", new JSONObject().put("username", "carla@example.com")).getJSONObject(0);
        assertEquals("+573001234567", row.getString("phone"));
        assertEquals("Ruiz", row.getString("lastname"));
    }

    @Test
    public void formChecksRefuseBeforeAnyRequest() {
        // Each row holds the five fields and the expected toast, and breaks one rule: a blank
        // name, an email with no domain, a five-character password, or a six-digit phone.
        String[][] cases = {
                {"", "Ruiz", "carla@example.com", "secret123", "5511112222", activity.getString(R.string.signup_warning_name)},
                {"Carla", "Ruiz", "carla@", "secret123", "5511112222", activity.getString(R.string.login_warning_email)},
                {"Carla", "Ruiz", "carla@example.com", "12345", "5511112222", activity.getString(R.string.signup_warning_password)},
                {"Carla", "Ruiz", "carla@example.com", "secret123", "551111", activity.getString(R.string.signup_warning_phone)},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3], c[4]);
            activity.findViewById(R.id.btnSignup).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            // None of these tests picks a country, so +52 is the code the form would have sent to.
            // A null here means no SMS was requested.
            assertNull(PhoneAuthProvider.codeSentTo("+52" + c[4]));
        }
    }

    @Test
    public void wrongCodeAndTakenEmailAreRefused() {
        // The country is left at its default, so the code is sent to +52 plus the number.
        fill("Ana", "López", "ana@example.com", "secret123", "5512345678");
        activity.findViewById(R.id.btnSignup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String sent = PhoneAuthProvider.codeSentTo("+525512345678");

        // shorter than six characters: the dialog's own check; then six, not the one sent
        enterCode(dialog, "123");
        assertEquals(activity.getString(R.string.warning_enter_verification_code), ShadowToast.getTextOfLatestToast());
        // Any six digits other than the code sent will do. If the sent code happens to be 000000,
        // 111111 is used so the entered code still differs.
        enterCode(dialog, sent.equals("000000") ? "111111" : "000000");
        assertEquals(activity.getString(R.string.signup_warning_code), ShadowToast.getTextOfLatestToast());

        // the right code for an email already taken: the server's message
        ShadowToast.reset();
        enterCode(dialog, sent);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Account already exists for this username.", ShadowToast.getTextOfLatestToast());
        assertNull(ParseUser.getCurrentUser());
        // After the refusal the submit button must be enabled again so the user can retry.
        assertTrue(activity.findViewById(R.id.btnSignup).isEnabled());
    }
}
