/*
 * Robolectric tests of the booking summary and checkout page (FragmentBookResume) inside
 * CustomizeServiceActivity. openSummary opens the activity as Home's massage card does, picks a
 * 90-minute service and a therapist, and continues past the add-on reminder until the fragment's
 * checkout has loaded. Each test then chooses a date, time, address, card, codes or wallet through
 * the fragment's dialogs. It checks the shown amounts, or the Appointment rows stored on
 * TestServer. The payment-link tests rely on pause and resume of the kept controller to re-run the
 * payment check.
 */
package mx.rennemex.scape.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.CheckoutActivity;
import mx.rennemex.scape.Main.SignedIn;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;

/** The booking summary and checkout, page 1 of a booking opened as Home's massage card opens it. */
@RunWith(ScapeTestRunner.class)
public class FragmentBookResumeTest {

    ActivityController<CustomizeServiceActivity> controller;
    CustomizeServiceActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // Signing in, choosing the city and setting Mexico happen before the activity is built, so
        // the summary loads that city's services and prices in pesos.
        SignedIn.logIn("ana@example.com");
        SignedIn.inCity("locMxCdmx1");
        SignedIn.mexico();
    }

    /** A 90 min Descontracturante with a female therapist, continue (past the add-on reminder) to page 1. */
    void openSummary() {
        // The category and type extras are the ones Home's massage card sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizeServiceActivity.class)
                .putExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", "massage")
                .putExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE", "single");
        controller = Robolectric.buildActivity(CustomizeServiceActivity.class, intent).setup();
        activity = controller.get();
        // The service options come from the server, so selection waits for the loaders to finish.
        awaitLoaders();
        click(R.id.selectorDurationOption2);
        ((RecyclerView) activity.findViewById(R.id.service1RecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The first continue shows the add-on reminder dialog; closing it and pressing continue
        // again moves on to the summary page.
        click(R.id.btnContinue);
        dialog().findViewById(R.id.tvClose).performClick();
        click(R.id.btnContinue);
        // The page is ready only once the fragment has built its checkout data.
        TestServer.await(() -> resume().checkout != null);
    }

    FragmentBookResume resume() {
        // The fragment is found by type among the activity's fragments; get() throws if the
        // summary page is not attached yet.
        return (FragmentBookResume) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBookResume).findFirst().get();
    }

    void awaitLoaders() {
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Besides waiting for the progress dialogs, this advances the paused main looper by 100
        // ms, so delayed posts run as well, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    void awaitToast(int message) {
        TestServer.await(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A day of January 2030 in the date picker; then, when given, a time from the free ones. */
    List<String> chooseDateAndTime(int day, String time) {
        click(R.id.containerDate);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from zero, so 0 selects January.
        picker.updateDate(2030, 0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaders();
        // Tests that expect no schedule pass a null time and check for the toast instead of a time
        // dialog.
        if (time == null) return null;
        NumberPicker times = dialog().findViewById(R.id.npTime);
        // The time picker's displayed values are the free times, and the chosen time is selected
        // by its index, so it must be one of them.
        List<String> free = Arrays.asList(times.getDisplayedValues());
        times.setValue(free.indexOf(time));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return free;
    }

    void chooseRow(int container, int list, int position) {
        click(container);
        // The row is clicked through the ListView shadow, which runs the item-click listener the
        // dialog set up.
        shadowOf((ListView) dialog().findViewById(list)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void enterCode(int container, String code) {
        // Toasts are cleared first, so a repeated message cannot match a stale toast left by the
        // previous code.
        ShadowToast.reset();
        click(container);
        ((EditText) dialog().findViewById(R.id.tiPromocode)).setText(code);
        dialog().findViewById(R.id.btnValidate).performClick();
    }

    /** Ana's appointments booked in 2030 (the tests' bookings), read with the master key. */
    JSONArray bookings() throws Exception {
        // The query matches a pointer to this user and dates after the cutoff, so seeded
        // appointments are left out and only the tests' bookings count.
        return TestServer.find("Appointment", new JSONObject()
                .put("user", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", "usrAna0001"))
                .put("date", new JSONObject().put("$gt", new JSONObject().put("__type", "Date").put("iso", "2029-12-31T00:00:00.000Z"))));
    }

    void readyToConfirm() {
        // The first saved address and the first card are the ones that
        // confirmCreatesTheAppointmentAndShowsTheConfirmation expects to see stored.
        chooseDateAndTime(8, "12:00");
        chooseRow(R.id.containerAddress, R.id.lvAddresses, 0);
        chooseRow(R.id.containerPaymentMethod, R.id.lvCards, 0);
    }

    @Test
    public void theSummaryShowsTheServiceAndTheCheckoutOptions() {
        openSummary();
        assertEquals("Descontracturante", text(R.id.tvServiceName1));
        assertEquals("Fecha y hora", text(R.id.tvDateAndTimeTitle));
        // The wallet's seeded balance of 350 is shown but not applied until the wallet row is
        // tapped.
        assertEquals("$350 MXN", text(R.id.tvWalletBalance));
        View kit = ((RecyclerView) activity.findViewById(R.id.AddonsManRecyclerView)).getChildAt(0);
        assertEquals("Kit de higiene", ((TextView) kit.findViewById(R.id.tvName)).getText().toString());
        assertEquals("+$150 MXN", ((TextView) kit.findViewById(R.id.tvPrice)).getText().toString());
        // Subtotal 1350 is the 90-minute service at 1200 plus the 150 hygiene kit; no discount is
        // selected, so the total is the same.
        assertEquals("$1,350 MXN", text(R.id.tvSubtotalValue));
        assertEquals("$1,350 MXN", text(R.id.tvTotalAmountValue));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMercadoPago).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPaypal).getVisibility());
        // Only the payment buttons for this country are visible.
        assertEquals(View.GONE, activity.findViewById(R.id.btnWompiCheckout).getVisibility());
    }

    @Test
    public void aDateAndAFreeTimeAreApplied() {
        openSummary();
        // The returned list lets the test check which times were offered.
        List<String> free = chooseDateAndTime(7, "11:00");
        assertTrue(free.contains("09:00"));
        assertFalse(free.contains("10:00")); // booked (seed/appointments.json)
        assertEquals("11:00 AM", text(R.id.tvTime));

        chooseDateAndTime(6, null); // a Sunday: no schedule
        awaitToast(R.string.no_schedules_available);
    }

    @Test
    public void aSavedAddressIsChosenAndAnAddedOneComesBackSelected() {
        openSummary();
        chooseRow(R.id.containerAddress, R.id.lvAddresses, 1);
        // The second saved address shows its street together with its interior number.
        assertEquals("Calle Hidalgo 45 , Int. 2", text(R.id.tvAddressFirstLine));

        click(R.id.containerAddress);
        dialog().findViewById(R.id.tvAddAddress).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());
        // AddressActivity answers with the id of the new address, and the summary loads and
        // selects it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ADDRESS_ID", "fAddrAna01"));
        TestServer.await(() -> text(R.id.tvAddressFirstLine).equals("Calle Zaragoza 120"));
    }

    @Test
    public void aSavedCardIsChosenAndAddOpensCardActivity() {
        openSummary();
        chooseRow(R.id.containerPaymentMethod, R.id.lvCards, 0);
        // A card is shown masked down to its last four digits.
        assertEquals("**** **** **** 4321", text(R.id.tvCard));

        click(R.id.containerPaymentMethod);
        dialog().findViewById(R.id.btnAddCard).performClick();
        assertEquals(CardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPromoCodeOrAGiftCertificateLowersTheTotal() {
        openSummary();
        enterCode(R.id.containerPromoCode, "SPA20");
        // SPA20 takes 20% of the service only: 1200 × 0.2 = 240, so 1350 − 240 = 1110.
        TestServer.await(() -> text(R.id.tvTotalAmountValue).equals("$1,110 MXN"));
        assertEquals("SPA20 -20%", text(R.id.tvPromoName));
        assertEquals("-$240 MXN", text(R.id.tvPromoValue));

        enterCode(R.id.containerPromoCode, "USADO30");
        // Used, expired, unknown and empty codes each get their own toast.
        awaitToast(R.string.already_used_promocode);
        enterCode(R.id.containerPromoCode, "PASADO15");
        awaitToast(R.string.expired_promocode);
        enterCode(R.id.containerPromoCode, "NOEXISTE");
        awaitToast(R.string.warning_not_promocode);
        enterCode(R.id.containerPromoCode, "");
        awaitToast(R.string.warning_empty_promocode);

        enterCode(R.id.containerGiftCertificate, "GIFT-SERV"); // the gift covers the service, not the kit
        // The total drops to the 150 kit alone: 1350 − 1200.
        TestServer.await(() -> text(R.id.tvTotalAmountValue).equals("$150 MXN"));
    }

    @Test
    public void theWalletLowersTheTotalNeverBelowZero() throws Exception {
        openSummary();
        click(R.id.containerWallet);
        // Using the wallet subtracts its 350: 1350 − 350 = 1000.
        assertEquals("$1,000 MXN", text(R.id.tvTotalAmountValue));
        assertEquals("-$350 MXN", text(R.id.tvPromoValue));

        // With the balance raised to 5000, recreating the checkout reloads it; the total stops at
        // 0 and does not become 1350 − 5000 = −3650.
        assertEquals(200, TestServer.write("PUT", TestServer.SERVER + "classes/Wallet/hWallet001", new JSONObject().put("balance", 5000)));
        resume().createCheckout();
        TestServer.await(() -> text(R.id.tvWalletBalance).equals("$5,000 MXN"));
        assertEquals("$0 MXN", text(R.id.tvTotalAmountValue));
    }

    @Test
    public void withoutAWalletInTheCountryTheSummaryShowsNoWallet() throws Exception {
        assertEquals(200, TestServer.write("DELETE", TestServer.SERVER + "classes/Wallet/hWallet001", null));
        openSummary();
        // The summary hides the wallet row when the country has none, and the total stays at the
        // full 1350.
        assertEquals(View.GONE, activity.findViewById(R.id.containerWallet).getVisibility());
        assertEquals("$1,350 MXN", text(R.id.tvTotalAmountValue));
    }

    @Test
    public void theCommentIsSentWithTheAppointment() throws Exception {
        openSummary();
        click(R.id.containerComment);
        ((EditText) dialog().findViewById(R.id.etComment)).setText("Tocar el timbre 2");
        dialog().findViewById(R.id.tvSave).performClick();
        // Saving the comment dialog shows the text on the summary before anything is sent.
        assertEquals("Tocar el timbre 2", text(R.id.tvCommentValue));
        readyToConfirm();
        click(R.id.btnConfirm);
        TestServer.await(() -> activity.isFinishing());
        // The comment dialog's text ends up in the stored appointment.
        assertEquals("Tocar el timbre 2", bookings().getJSONObject(0).getString("comment"));
    }

    @Test
    public void confirmCreatesTheAppointmentAndShowsTheConfirmation() throws Exception {
        openSummary();
        readyToConfirm();
        // The wallet is switched on last, after the card was chosen, so the booking uses the
        // wallet and the card together.
        click(R.id.containerWallet);
        click(R.id.btnConfirm);

        TestServer.await(() -> activity.isFinishing());
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The static App.goToAppointments flag is set when the booking succeeds.
        assertTrue(App.goToAppointments);
        JSONObject created = bookings().getJSONObject(0);
        assertEquals("2030-01-08T12:00:00.000Z", created.getJSONObject("date").getString("iso"));
        assertEquals("fAddrAna01", created.getJSONObject("address").getString("objectId"));
        assertEquals("fCardAna01", created.getJSONObject("card").getString("objectId"));
        assertEquals("Descontracturante", created.getJSONObject("data").getJSONObject("service_1").getString("service"));
        // The stored amount is the full 1350, and the wallet's 350 share shows up as the wallet
        // balance falling to 0.
        assertEquals(1350, created.getInt("finalAmount"));
        assertEquals("wallet+conekta", created.getString("paymentName"));
        assertEquals(0, TestServer.get("classes/Wallet/hWallet001").getInt("balance"));
    }

    @Test
    public void confirmNeedsADateAnAddressAndAPaymentMethod() throws Exception {
        openSummary();
        // The checks run in order (date, then address, then payment method), and each click
        // reports only the first one that is missing.
        click(R.id.btnConfirm);
        assertEquals(activity.getString(R.string.required_date), ShadowToast.getTextOfLatestToast());
        chooseDateAndTime(8, "12:00");
        click(R.id.btnConfirm);
        assertEquals(activity.getString(R.string.warning_select_address), ShadowToast.getTextOfLatestToast());
        chooseRow(R.id.containerAddress, R.id.lvAddresses, 0);
        click(R.id.btnConfirm);
        assertEquals(activity.getString(R.string.warning_select_payment_method), ShadowToast.getTextOfLatestToast());
        // None of the refused confirms stored a booking or started another screen.
        assertEquals(0, bookings().length());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A one-click payment: back from its page before paying, the payment is not completed. */
    void returnUnpaid(int button) {
        openSummary();
        chooseDateAndTime(8, "12:00");
        chooseRow(R.id.containerAddress, R.id.lvAddresses, 0);
        click(button);
        // The order id in prefs shows the payment order was created before the payment page
        // opened.
        TestServer.await(() -> !Prefs.with(activity).getOrderId().isEmpty());
        // getNextStartedActivity removes the page intent from the queue, so a later call sees the
        // next activity, for example CheckoutActivity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Resuming runs the payment check; the order is unpaid, so a toast is shown and the page
        // stays open.
        controller.pause().resume();
        awaitToast(R.string.payment_not_completed);
        assertFalse(activity.isFinishing());
    }

    /** Once the payment is paid, the next return confirms the booking. */
    void payOnTheNextReturn(int button) throws Exception {
        returnUnpaid(button);
        // The order is marked paid through the test endpoint; the next resume checks it again and
        // completes the booking.
        assertEquals(200, TestServer.write("POST", TestServer.V1 + "test/payments/paid",
                new JSONObject().put("orderId", Prefs.with(activity).getOrderId())));
        controller.pause().resume();
        TestServer.await(() -> activity.isFinishing());
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPalIsCapturedOnlyOncePaid() throws Exception {
        payOnTheNextReturn(R.id.btnPaypal);
    }

    @Test
    public void aPaymentLinkCheckedTooEarlyIsCheckedAgainOnTheNextReturn() throws Exception {
        payOnTheNextReturn(R.id.btnMercadoPago);
    }

    @Test
    public void afterAnUnpaidPaymentLinkTheSameTimeIsBookedByCard() throws Exception {
        returnUnpaid(R.id.btnMercadoPago);
        // The unpaid payment link has already stored a booking at this time.
        String unpaid = bookings().getJSONObject(0).getString("objectId");
        chooseRow(R.id.containerPaymentMethod, R.id.lvCards, 0);
        click(R.id.btnConfirm);
        TestServer.await(() -> activity.isFinishing());
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Booking the same time by card leaves the unpaid booking with status 5.
        assertEquals(5, TestServer.get("classes/Appointment/" + unpaid).getInt("status"));
        // Exactly one booking exists for that time with the card, so the slot held by the unpaid
        // link did not block it.
        assertEquals(1, TestServer.find("Appointment", new JSONObject()
                .put("date", new JSONObject().put("__type", "Date").put("iso", "2030-01-08T12:00:00.000Z"))
                .put("card", new JSONObject().put("__type", "Pointer").put("className", "Card").put("objectId", "fCardAna01"))).length());
    }
}
