/*
 * Tests WalletActivity under Robolectric against TestServer data for Ana in Mexico. setUp resets
 * the server and opens the wallet before each test, so every test starts from a balance of 350 and
 * three Changelog rows, the counts the assertions rely on. The tests cover the shown balance, the
 * movement list, crediting and service gift codes, and refused codes. The helpers read the same
 * records the activity shows, using the anaIn filter. redeem drives the code dialog and waits for
 * the dialog that answers.
 */
package mx.rennemex.scape.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.framework.Utils;

@RunWith(ScapeTestRunner.class)
public class WalletActivityTest {

    /**
     * Built anew in setUp for each test.
     */
    WalletActivity wallet;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        SignedIn.atHome("ana@example.com");
        SignedIn.mexico();
        // as the profile opens it
        wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
    }

    /**
     * Filter for TestServer.find and the Changelog query: Ana's _User pointer plus a country code.
     */
    private static JSONObject anaIn(String country) throws Exception {
        return new JSONObject().put("country", country)
                .put("user", new JSONObject("{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"usrAna0001\"}"));
    }

    private String balance() {
        return ((TextView) wallet.findViewById(R.id.tvBalanceValue)).getText().toString();
    }

    private static int serverBalance() throws Exception {
        // Balance of the first Wallet record that matches; getJSONObject(0) throws if there is no
        // record.
        return TestServer.find("Wallet", anaIn("MX")).getJSONObject(0).getInt("balance");
    }

    /** Types a code in the redeem dialog and taps Redeem; returns the dialog that answers. */
    private Dialog redeem(String code, String expected) {
        wallet.findViewById(R.id.btnRedeem).performClick();
        // The latest dialog is the code entry dialog that the click just opened.
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.tiGiftcode)).setText(code);
        entry.findViewById(R.id.btnReedem).performClick();
        // The answer comes asynchronously; this polls until the newest dialog's message equals
        // expected.
        TestServer.await(() -> expected.equals(message(ShadowDialog.getLatestDialog())));
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Gives null for a dialog without the standard message view, such as the entry dialog, so
        // the wait in redeem keeps polling until the answer dialog appears.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsTheBalanceTheServerHoldsForTheCountry() throws Exception {
        // The balance loads asynchronously; an empty text means it has not arrived yet.
        TestServer.await(() -> !balance().isEmpty());
        assertEquals(Utils.moneyFormat(serverBalance()), balance());
        // Ties the display both to the server record and to the seeded value 350.
        assertEquals(Utils.moneyFormat(350), balance());
    }

    @Test
    public void listsTheMovementsNewestFirst() throws Exception {
        RecyclerView history = wallet.findViewById(R.id.changelogRecyclerView);
        // Reads the rows straight from the server, newest first (order=-createdAt), with the
        // filter URL-encoded as a where parameter.
        JSONArray rows = TestServer.get("classes/Changelog?order=-createdAt&where="
                + URLEncoder.encode(anaIn("MX").toString(), "UTF-8")).getJSONArray("results");
        TestServer.await(() -> history.getAdapter() != null && history.getChildCount() > 0);
        assertEquals(rows.length(), history.getAdapter().getItemCount());
        // Checks only the rows laid out on screen, where child i lines up with row i.
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView title = history.getChildAt(i).findViewById(R.id.tvChangelogTitle);
            assertEquals(rows.getJSONObject(i).getJSONObject("changeText").getString("title"), title.getText());
        }
    }

    @Test
    public void redeemingAGiftCreditsTheWallet() throws Exception {
        Dialog answer = redeem("GIFT-PLAIN", wallet.getString(R.string.wallet_success));
        // GIFT-PLAIN credits 1200, so 350 + 1200 = 1550, and the credit adds a fourth Changelog
        // row.
        assertEquals(350 + 1200, serverBalance());
        assertEquals(4, TestServer.find("Changelog", anaIn("MX")).length());

        ((AlertDialog) answer).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the answer dialog's OK button is tapped, the shown balance must update to the new
        // 1550.
        TestServer.await(() -> balance().equals(Utils.moneyFormat(1550)));
    }

    @Test
    public void redeemingAServiceGiftOpensTheCustomisationLockedToItsDuration() throws Exception {
        // Repeats the steps of redeem by hand, because a service gift starts an activity instead
        // of showing a message dialog.
        wallet.findViewById(R.id.btnRedeem).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.tiGiftcode)).setText("GIFT-SERV");
        entry.findViewById(R.id.btnReedem).performClick();

        TestServer.await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent customize = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CustomizeServiceActivity.class.getName(), customize.getComponent().getClassName());
        assertEquals("massage", customize.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY"));
        assertEquals("couple", customize.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE"));
        // The redeemed gift and its duration are left in static fields of Utils for the
        // customisation screen.
        assertEquals(90, Utils.redeemedDuuration);
        assertEquals("GIFT-SERV", Utils.redeemed.getCode());
        // Matches Gift hGift00002 only if it is in Ana's gifts relation, so one result means the
        // gift was linked to her.
        JSONObject linked = new JSONObject().put("objectId", "hGift00002").put("$relatedTo", new JSONObject()
                .put("object", new JSONObject("{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"usrAna0001\"}"))
                .put("key", "gifts"));
        assertEquals(1, TestServer.find("Gift", linked).length());
        // A service gift leaves the wallet balance unchanged.
        assertEquals(350, serverBalance());
    }

    @Test
    public void refusedCodesShowTheirMessage() throws Exception {
        wallet.findViewById(R.id.btnRedeem).performClick();
        // Taps Redeem with no code typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReedem).performClick();
        assertEquals(wallet.getString(R.string.warning_empty_giftcode), ShadowToast.getTextOfLatestToast());
        // An empty code shows the warning both as a toast and as a dialog message.
        assertEquals(wallet.getString(R.string.warning_empty_giftcode), message(ShadowDialog.getLatestDialog()));

        redeem("NOPE-123", wallet.getString(R.string.warning_not_wallet));
        redeem("GIFT-OLD", wallet.getString(R.string.expired_gift));
        redeem("GIFT-USED", wallet.getString(R.string.already_redeemed_gift));
        // None of the refused codes changes the balance or adds a Changelog row beyond the seeded
        // three.
        assertEquals(350, serverBalance());
        assertTrue(TestServer.find("Changelog", anaIn("MX")).length() == 3);
    }
}
