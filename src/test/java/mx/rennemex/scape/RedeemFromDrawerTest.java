package mx.rennemex.scape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.framework.Utils;

/** The drawer's two redeem entries open SelectPromoDialog, as promo codes or as gifts. */
@RunWith(ScapeTestRunner.class)
public class RedeemFromDrawerTest {

    MainActivity main;
    Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // Without the reset, a code linked or a balance raised by an earlier test would shift the
        // counts checked here.
        TestServer.reset();
        SignedIn.atHome("ana@example.com");
        SignedIn.mexico();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the drawer entry; returns how many codes the dialog lists. */
    private int open(int title) {
        SignedIn.open(main, title);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(title), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        ListView codes = dialog.findViewById(R.id.lvPromocodes);
        // The progress bar hides once the codes have answered, which can be the empty case, so the
        // wait works either way.
        TestServer.await(() -> !dialog.findViewById(R.id.progressBar).isShown());
        return codes.isShown() ? codes.getAdapter().getCount() : 0;
    }

    private void validate(String code, int expected) {
        ((EditText) dialog.findViewById(R.id.tiPromocode)).setText(code);
        dialog.findViewById(R.id.btnValidate).performClick();
        // The check uses the toast's text, so the wait lasts through the server's answer and fails
        // after 20 s if that text never shows.
        TestServer.await(() -> main.getString(expected).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int linked(String key, String className) throws Exception {
        // A $relatedTo query gives the rows of className that sit in the relation named key on the
        // user row usrAna0001.
        JSONObject where = new JSONObject().put("$relatedTo", new JSONObject().put("key", key)
                .put("object", new JSONObject("{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"usrAna0001\"}")));
        return TestServer.find(className, where).length();
    }

    @Test
    public void redeemingAPromoCodeLinksItToTheUser() throws Exception {
        assertEquals(1, open(R.string.navigation_bar_redeem_promo_code));
        validate("SPA20", R.string.promo_code_validation_success);
        assertEquals(3, linked("promocodes", "Promocode"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redeemingAGiftCreditsTheWallet() throws Exception {
        assertEquals(1, open(R.string.navigation_bar_redeem_gift));
        validate("GIFT-PLAIN", R.string.wallet_success);
        // The expected balance is written as the sum of its parts: 350 + 1200 = 1550.
        assertEquals(350 + 1200, TestServer.find("Wallet", new JSONObject().put("objectId", "hWallet001"))
                .getJSONObject(0).getInt("balance"));
    }

    @Test
    public void redeemingAServiceGiftOpensTheBookingLockedToIt() throws Exception {
        open(R.string.navigation_bar_redeem_gift);
        validate("GIFT-SERV", R.string.promo_code_validation_success);
        Intent customize = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomizeServiceActivity.class.getName(), customize.getComponent().getClassName());
        assertEquals("massage", customize.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY"));
        assertEquals("couple", customize.getStringExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE"));
        // The locked duration is read from the static Utils.redeemedDuuration, which the booking
        // screen gets apart from the intent extras.
        assertEquals(90, Utils.redeemedDuuration);
    }
}
