/*
 * Robolectric tests of buying a gift certificate. They open it from the signed-in main screen's
 * drawer, fill step 1, continue to checkout and confirm through the charge dialog. The results are
 * checked by reading the stored Gift rows back from TestServer. Helpers idle the main looper after
 * each click, and most waits go through TestServer.await because the screens react to server
 * replies. The redirect-payment tests replay lifecycle steps on the kept controller to simulate
 * coming back from the payment page.
 */
package mx.rennemex.scape.Book.BookGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.Address.OnTheMap;
import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.CheckoutActivity;
import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

/** Buying a gift certificate (and a printed one) from the drawer's gift entry. */
@RunWith(ScapeTestRunner.class)
@Config(shadows = OnTheMap.class)
public class BookGiftActivityTest {

    /**
     * Kept as a field so the redirect test can pause, stop and resume the same activity after
     * leaving it for the browser.
     */
    ActivityController<BookGiftActivity> controller;
    BookGiftActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test edits cards, catalogs or payments on the server, so it starts from the reset
        // data.
        TestServer.reset();
    }

    /** The drawer's gift entry as this user (in this country, when not null), once step 1 has loaded. */
    void open(String email, ParseCountry country) {
        MainActivity main = SignedIn.main(email);
        // The country goes into prefs before the gift entry is opened, so step 1 loads that
        // country's service catalogs.
        if (country != null) {
            Prefs.with(main).saveCountrySelected(country);
        }
        SignedIn.open(main, R.string.navigation_bar_gift);
        // The gift activity is built from the intent the main screen actually started, which
        // carries whatever extras the drawer entry adds.
        controller = Robolectric.buildActivity(BookGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        // Step 1 is taken as loaded once no progress dialog is showing.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Step 1 with the first duration (Masajes Individual 60 min), on to step 2. */
    void toCheckout() {
        // Only the recipient and message are filled in; the duration is whatever is already
        // selected, the first one unless a test clicked another.
        type(R.id.etName, "Carla");
        type(R.id.etMessage, "¡Feliz cumpleaños!");
        click(R.id.btnContinue);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the assertions after it see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void assertToast(int message) {
        // Toasts that follow a server reply arrive later, so this waits until the latest toast has
        // the expected text.
        TestServer.await(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the charge; returns the confirmation's message. */
    String confirm() {
        // The confirm button shows an AlertDialog summarising the charge; its message is read
        // before the positive button is clicked, because that click dismisses it and starts the
        // payment.
        click(R.id.btnConfirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** The confirmation screen this flow ended on, with the gift's name shown. */
    void assertConfirmationShows(String giftName) {
        // A successful flow finishes the gift screen after it starts CheckoutActivity; that
        // activity is built to check the name it shows.
        TestServer.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();
        assertEquals(giftName, ((TextView) checkout.findViewById(R.id.tvGiftName)).getText().toString());
    }

    static JSONObject giftTo(String name) throws Exception {
        // Returns the first Gift row whose recipient name matches; an empty result makes
        // getJSONObject(0) throw a JSONException, which fails the test.
        return TestServer.find("Gift", new JSONObject().put("nameTo", name)).getJSONObject(0);
    }

    @Test
    public void buyingAGiftStoresItAndConfirmsItsName() throws Exception {
        open("ana@example.com", null);
        // The sender's name is filled in from the signed-in user's profile.
        assertEquals("Ana López", text(R.id.etFromName));
        // Option 2 is the 90-minute duration, priced at 1200, which the charge and the stored
        // details check below.
        click(R.id.btn_duration_option_2);
        toCheckout();
        assertEquals("Masajes Individual 90 MIN", text(R.id.tvServiceName));
        TestServer.await(() -> activity.findViewById(R.id.containerPaymentMethodSelected).isShown()); // her first card
        type(R.id.tvBeneficiary, "carla@example.com");
        // The confirmation message must contain the formatted 1200 that will be charged.
        assertTrue(confirm().contains(Utils.moneyFormat(1200)));

        assertConfirmationShows("Masajes Individual 90 MIN");
        JSONObject gift = giftTo("Carla");
        assertEquals("Ana López", gift.getString("nameFrom"));
        assertEquals("¡Feliz cumpleaños!", gift.getString("messsage"));
        assertEquals("carla@example.com", gift.getString("emailTo"));
        // The stored details keep the catalog id, duration and price of the chosen option, not
        // just its display name.
        assertEquals("dCatMassage", gift.getJSONObject("details").getString("id_services_catalog"));
        assertEquals(90, gift.getJSONObject("details").getInt("duration"));
        assertEquals(1200, gift.getJSONObject("details").getInt("price"));
        assertEquals(1, gift.getInt("status")); // the card payment stand-in answers unpaid
    }

    @Test
    public void withNoServiceToPickContinueAsksForADuration() throws Exception {
        for (String catalog : new String[]{"mCatMassCo", "mCatFaceCo"}) { // Colombia without its service catalogs
            // Each DELETE must answer HTTP 200, or the test would open with catalogs still in
            // place.
            assertEquals(200, TestServer.write("DELETE", TestServer.SERVER + "classes/ServiceCatalog/" + catalog, null));
        }
        open("ana@example.com", SignedIn.country("CO"));
        type(R.id.etName, "Carla");
        // With no catalog there is no duration to pick, so continue stops with a toast instead of
        // moving on to step 2.
        click(R.id.btnContinue);
        assertToast(R.string.select_type_duration);
    }

    @Test
    public void namesBeneficiaryEmailAndACardAreRequired() throws Exception {
        assertEquals(200, TestServer.write("PUT", TestServer.SERVER + "classes/Card/fCardBet01", new JSONObject().put("active", false))); // Beto's only card
        open("beto@example.com", null);
        // A blank sender name fails the name check, even though the recipient name is filled in.
        type(R.id.etFromName, "");
        toCheckout();
        assertToast(R.string.name_and_other_name);
        type(R.id.etFromName, "Beto");
        click(R.id.btnContinue);

        // A text that is not a full address, such as one that ends at the at-sign, fails the
        // beneficiary email check.
        type(R.id.tvBeneficiary, "carla@");
        click(R.id.btnConfirm);
        assertToast(R.string.beneficiary_email);
        type(R.id.tvBeneficiary, "carla@example.com");
        click(R.id.btnConfirm);
        // This user's only card is inactive, so with a valid email the next check is the payment
        // method.
        assertToast(R.string.warning_select_payment_method);
        // with no stored card, the add-card screen opens
        TestServer.await(() -> {
            // The add-card screen is launched for a result, so the wait looks at the next activity
            // started for a result.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            return next != null && next.intent.getComponent().getClassName().equals(CardActivity.class.getName());
        });
        // None of the failed steps stored a Gift row.
        assertEquals(0, TestServer.find("Gift", new JSONObject().put("nameTo", "Carla")).length());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        open("ana@example.com", null);
        toCheckout();
        type(R.id.tvBeneficiary, "carla@example.com");
        TestServer.await(() -> activity.findViewById(R.id.containerPaymentMethodSelected).isShown());
        // Deactivating the card after the screen has shown it makes the server refuse the charge
        // even though the client still has it selected.
        assertEquals(200, TestServer.write("PUT", TestServer.SERVER + "classes/Card/fCardAna01", new JSONObject().put("active", false))); // deleted meanwhile
        confirm();
        // The refusal comes back as a dialog carrying the server's own message, and the flow stays
        // open for another card.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "Selecciona una tarjeta.".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void redirectPaymentIsCheckedOnReturn() throws Exception {
        open("ana@example.com", null);
        toCheckout();
        type(R.id.tvBeneficiary, "carla@example.com");
        click(R.id.btnMercadoPago);
        // The order id is saved in prefs before the browser opens, and the return check reads it
        // from there.
        TestServer.await(() -> !Prefs.with(activity).getOrderId().isEmpty());
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The payment page opens as an ACTION_VIEW intent whose address begins with the payment
        // name.
        assertTrue(tab.getDataString().startsWith("https://payments.example/mercadopagoCheckout/"));

        // back from the payment page, unpaid: the flow stays
        controller.pause().stop().restart().start().resume();
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(activity.isFinishing());

        // The test endpoint marks the saved order as paid on the server.
        assertEquals(200, TestServer.write("POST", TestServer.V1 + "test/payments/paid", new JSONObject().put("orderId", Prefs.with(activity).getOrderId())));
        // A pause and resume is enough to run the payment check again, and now it finds the order
        // paid.
        controller.pause().resume();
        assertConfirmationShows("Masajes Individual 60 MIN");
        // Status 0 here, after a paid redirect, as opposed to 1 for the card purchase above.
        assertEquals(0, giftTo("Carla").getInt("status"));
    }

    @Test
    public void aPaymentLinkLeftUnpaidLetsTheScreenOpenAgain() {
        MainActivity main = SignedIn.main("ana@example.com");
        // An order id and payment name left in prefs mimic an earlier payment link that was never
        // paid.
        Prefs.with(main).saveOrderId("orderLeftUnpaid");
        Prefs.with(main).savePaymentName("mercadopagoCheckout");
        SignedIn.open(main, R.string.navigation_bar_gift);
        activity = Robolectric.buildActivity(BookGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Opening the gift entry in that state must not finish the screen straight away.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void printedGiftAddsItsDeliveryAndGoesWithTheAddress() throws Exception {
        open("ana@example.com", null);
        toCheckout();
        click(R.id.containerGiftCatalog);
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvGifts) != null);
        ListView catalog = ShadowDialog.getLatestDialog().findViewById(R.id.lvGifts);
        // The catalog dialog lists two options: a digital gift and a printed one.
        assertEquals(2, catalog.getAdapter().getCount());
        catalog.performItemClick(null, 1, 1); // Caja de regalo, 350
        // Choosing the printed gift shows its 350 delivery fee and raises the total to 900 (the
        // 60-minute price) + 350 = 1250.
        assertEquals(Utils.moneyFormat(350), text(R.id.tvDeliveryPrice));
        assertEquals(Utils.moneyFormat(900 + 350), text(R.id.tvTotalAmount));

        // A printed gift cannot be confirmed until a delivery address is chosen.
        click(R.id.btnConfirm);
        assertToast(R.string.enter_delivery_address);
        click(R.id.containerDeliveryAddress);
        Intent toAddress = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The address screen is opened in its gift flow, so it returns the address instead of
        // saving it.
        assertEquals("gift", toAddress.getStringExtra("address_flow"));
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
        // setUp here only resets the server, and the geocoder answer is static, so it is set again
        // rather than relying on what an earlier test left.
        OnTheMap.geocoderFinds("Calle Morelos 300");
        OnTheMap.choose(address, OnTheMap.SERVED);
        ((EditText) address.findViewById(R.id.fieldDeliveryToName)).setText("Carla Pérez");
        address.findViewById(R.id.btnSaveAddress).performClick();
        // The address screen's result intent is handed back to the gift screen as the answer to
        // its for-result request.
        shadowOf(activity).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen address is shown starting with the geocoded street.
        assertTrue(text(R.id.tvDeliveryAddressSelected).startsWith("Calle Morelos 300"));

        // The charge dialog for a printed gift includes the physical-gift summary text.
        assertTrue(confirm().contains(activity.getString(R.string.format_physical_gift_resume)));
        assertConfirmationShows("Masajes Individual 60 MIN");
        JSONObject gift = giftTo("Carla");
        // The stored gift points to the chosen catalog entry and keeps the fee, the total of 1250,
        // the address and the recipient name.
        assertEquals("h2GiftCat02", gift.getJSONObject("giftCatalog").getString("objectId"));
        assertEquals(350, gift.getInt("deliveryAmount"));
        assertEquals(900 + 350, gift.getInt("totalAmount"));
        assertTrue(gift.getString("deliveryAddress").startsWith("Calle Morelos 300"));
        assertEquals("Carla Pérez", gift.getString("deliveryToName"));
    }
}
