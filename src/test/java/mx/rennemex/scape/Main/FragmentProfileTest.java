/*
 * Covers the profile page of the drawer: the user's data and wallet balance, the links to the
 * country and wallet screens, picking a gallery photo as the avatar, changing the phone through a
 * dial-code picker and a verification code, the account deletion dialogs, and the link to the app
 * settings. Each test resets the server and signs the user in with Mexico as the country, then
 * opens the page through openProfile. openProfile waits for the home page's loading dialog to
 * close and clears the dialog history, so later dialog lookups only see this page's dialogs. The
 * class runs in Robolectric's native graphics mode, so images are drawn with real native graphics.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.PhoneAuthProvider;
import com.parse.ParseUser;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.country.CountriesSelectionActivity;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.wallet.WalletActivity;

@RunWith(ScapeTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentProfileTest {

    /**
     * Set by openProfile, so each test calls it before reading any view.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        SignedIn.atHome("ana@example.com");
        SignedIn.mexico();
    }

    /** MainActivity's drawer entry "Mi perfil". */
    private void openProfile() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home, the first page, has loaded its catalog (its loader is gone)
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the reset, latest() returns only dialogs opened by the profile page, and null if
        // none was opened.
        ShadowDialog.reset();
        SignedIn.open(activity, R.string.navigation_bar_profile);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Dialog latest() {
        // Idles the main looper first, so a dialog shown by queued work has appeared before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileShowsTheUserAndTheBalance() {
        openProfile();
        assertEquals("Ana López", text(R.id.tvUsername));
        assertEquals("ana@example.com", text(R.id.tvEmail));
        assertEquals("+525512345678", text(R.id.tvPhone));
        assertEquals("México", text(R.id.tvCountry));
        assertEquals("2 servicios completados", text(R.id.tvServiceCompleted));
        // The balance arrives from the server after the page shows, so the test waits for it. 350
        // is formatted with the app's money format inside the wallet string.
        String balance = activity.getString(R.string.format_wallet_balance, Utils.moneyFormat(350));
        TestServer.await(() -> text(R.id.tvWallet).equals(balance));

        // The country and wallet rows only start their screens, and the test reads the started
        // intents.
        activity.findViewById(R.id.containerCountry).performClick();
        assertEquals(CountriesSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.containerWallet).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNobodyLoggedInTheBalanceIsRefusedAndNothingIsShown() {
        // Logging out before the page opens makes the balance request end in the sign-in toast.
        ParseUser.logOut();
        openProfile();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Inicia sesión para continuar", ShadowToast.getTextOfLatestToast());
        // With no user the name stays empty. The settings row and the delete-account text start
        // nothing and show no dialog.
        assertEquals("", text(R.id.tvUsername));
        activity.findViewById(R.id.containerSettings).performClick();
        activity.findViewById(R.id.tvDeleteAccount).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A null result here relies on the dialog reset in openProfile.
        assertNull(latest());
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        openProfile();
        Uri photo = Uri.parse("content://media/external/images/media/7"); // a gallery image
        activity.findViewById(R.id.ivAvatar).performClick();
        // The avatar tap starts a pick for a result. A cancelled pick must send nothing, so the
        // picker is opened a second time for the real answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null); // cancelled: nothing is sent
        activity.findViewById(R.id.ivAvatar).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The header counts as loaded once it holds a bitmap drawable.
        ImageView header = activity.findViewById(R.id.imageView);
        TestServer.await(() -> { // Picasso delivers in batches, after 200 ms of the (paused) clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return header.getDrawable() instanceof BitmapDrawable;
        });
        JSONObject ana = TestServer.get("classes/_User/usrAna0001");
        // The stored user's avatar file name ends with avatar.jpeg, so the upload reached the
        // server.
        assertTrue(ana.getJSONObject("avatar").getString("name").endsWith("avatar.jpeg"));
    }

    @Test
    public void rightCodeStoresTheNewPhone() throws Exception {
        openProfile();
        activity.findViewById(R.id.containerPhone).performClick();
        Dialog change = latest();
        TextView country = change.findViewById(R.id.btnCountry);
        // The dial-code button shows the country's code only once it has loaded, so the test waits
        // for it.
        TestServer.await(() -> country.getText().toString().equals("MX +52"));

        // the dial code picker: Colombia
        country.performClick();
        Dialog picker = latest();
        NumberPicker wheel = picker.findViewById(R.id.picker);
        // A programmatic setValue does not notify the change listener. The test therefore calls
        // the listener itself, moving from index 3 to index 1, which the picker lists as Colombia.
        wheel.setValue(1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 3, 1);
        picker.findViewById(R.id.btnSelect).performClick();
        assertEquals("CO +57", country.getText().toString());

        ((EditText) change.findViewById(R.id.etPhone)).setText("3001234567");
        change.findViewById(R.id.btnContinue).performClick();
        Dialog verify = latest();
        ((EditText) verify.findViewById(R.id.tiVerifycode)).setText(PhoneAuthProvider.codeSentTo("+573001234567"));
        verify.findViewById(R.id.btnConfirm).performClick();

        // The stored number joins the chosen dial code and the typed digits: +57 and 3001234567
        // give +573001234567. It appears both on screen and on the server, and the change dialog
        // is closed.
        TestServer.await(() -> text(R.id.tvPhone).equals("+573001234567"));
        assertEquals("+573001234567", TestServer.get("classes/_User/usrAna0001").getString("phone"));
        assertFalse(change.isShowing());
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        openProfile();
        activity.findViewById(R.id.containerPhone).performClick();
        Dialog change = latest();
        TestServer.await(() -> change.<TextView>findViewById(R.id.btnCountry).getText().toString().equals("MX +52"));
        ((EditText) change.findViewById(R.id.etPhone)).setText("5599998888");
        change.findViewById(R.id.btnContinue).performClick();
        Dialog verify = latest();

        // Confirming with an empty code only shows the insert-code toast.
        verify.findViewById(R.id.btnConfirm).performClick();
        assertEquals(activity.getString(R.string.verify_code_insert), ShadowToast.getTextOfLatestToast());

        String sent = PhoneAuthProvider.codeSentTo("+525599998888");
        ((EditText) verify.findViewById(R.id.tiVerifycode)).setText("12");
        verify.findViewById(R.id.btnConfirm).performClick();
        Dialog again = latest();
        assertEquals(activity.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isShowing());
        assertTrue(again.isShowing()); // a new code was sent and is asked for
        // The stored and shown phone both stay at the seeded number.
        assertEquals("+525512345678", TestServer.get("classes/_User/usrAna0001").getString("phone"));
        assertEquals("+525512345678", text(R.id.tvPhone));
    }

    @Test
    public void deleteAccountRequestShowsItsTwoDialogs() {
        openProfile();
        // The first dialog warns, and its positive button leads to a second dialog with the
        // deletion message.
        activity.findViewById(R.id.tvDeleteAccount).performClick();
        AlertDialog warning = (AlertDialog) latest();
        assertEquals(activity.getString(R.string.warning_delete_account),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog message = (AlertDialog) latest();
        assertEquals(activity.getString(R.string.message_delete_account),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void settingsOpenTheAppDetails() {
        openProfile();
        activity.findViewById(R.id.containerSettings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The intent targets this app's details page through a package: URI and carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:mx.rennemex.scape", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
