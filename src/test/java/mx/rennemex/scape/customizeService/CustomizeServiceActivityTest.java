/*
 * Robolectric tests of the screen that customises a booking and then shows its summary. open()
 * starts it as a Home card does, awaitCart waits until no progress dialog is showing, and the
 * click helpers tap views and run the main looper; pickAddon works inside the add-on list dialog.
 * Choices land in the static App.appointment, which the tests read after the continue button moves
 * vpBook from page 0 to the summary on page 1. Utils.redeemedDuuration is static state too, so
 * setUp zeroes it and tests set it before opening.
 */
package mx.rennemex.scape.customizeService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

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
import mx.rennemex.scape.detail.ServiceDetailActivity;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

@RunWith(ScapeTestRunner.class)
public class CustomizeServiceActivityTest {

    /**
     * The last screen opened; each open() replaces it, so the helpers act on the newest one.
     */
    CustomizeServiceActivity activity;

    @Before
    public void setUp() {
        SignedIn.inCity("locMxCdmx1"); // seed/countries.json
        SignedIn.mexico();
        // Static and read when the screen opens, so a value left by another test would change what
        // it shows; backOnTheFirstPageAsksTwice expects the screen itself to put it back to 0.
        Utils.redeemedDuuration = 0;
    }

    /** Opens the screen as a Home card does. */
    void open(String category, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizeServiceActivity.class)
                .putExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", category)
                .putExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE", type);
        activity = Robolectric.buildActivity(CustomizeServiceActivity.class, intent).setup().get();
    }

    /** Waits until the shopping cart and both add-on lists are in. */
    void awaitCart() {
        // Loading shows a ProgressDialog, and the cart counts as loaded once none of the shown
        // dialogs is still showing.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Then lets the lists lay out their rows, so findViewHolderForAdapterPosition finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void clickItem(int recyclerId, int position, int id) {
        RecyclerView list = activity.findViewById(recyclerId);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    String text(int id) {
        return text(activity, id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void customiseSingleThenCoupleMassage() {
        open("massage", "single");
        awaitCart();
        assertEquals("¿Para cuántas personas?", text(R.id.tvServiceTypeTitle));
        // Option 2 is the 90 minute price: $1,200 for one person.
        assertEquals("$1,200 MXN", text(R.id.tvPriceOption2Title));
        click(R.id.selectorDurationOption2);
        clickItem(R.id.service1RecyclerView, 1, 0);
        click(R.id.selectorGenderMaleTherapist1);
        click(R.id.btnContinue);
        // With no add-on chosen, the first continue shows a reminder; closing it and pressing
        // continue again moves on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick(); // the add-on reminder
        click(R.id.btnContinue);

        assertEquals("Descontracturante", App.appointment.getService1().getTitle());
        assertEquals(90, App.appointment.getService1().getDuration());
        assertEquals("Male", App.appointment.getTherapist1Gender());
        // dPcM90S is the price row for one person at 90 minutes, and its 1200 becomes the final
        // amount.
        assertEquals("dPcM90S", App.appointment.getPriceCatalogId());
        assertEquals(1200, App.appointment.getFinalAmount());
        assertNull(App.appointment.getService2());
        assertEquals(1, activity.vpBook.getCurrentItem());
        assertEquals("Resumen de tu cita", activity.getSupportActionBar().getTitle());
        assertEquals("Descontracturante", text(R.id.tvServiceName1));
        assertEquals("$1,200 MXN", text(R.id.tvTotalAmountValue));

        // On page 1, back returns to page 0 instead of warning about leaving.
        activity.onBackPressed(); // back to page 0, then a couple
        assertEquals(0, activity.vpBook.getCurrentItem());
        click(R.id.selectorCoupleType);
        // Switching to a couple reloads the cart, and person 1's earlier picks are not kept:
        // service 1 and therapist 1 below read Relajante and Female without being tapped again.
        awaitCart();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerService2).getVisibility());
        // Option 1 for a couple gives the total of 1700 checked below.
        click(R.id.selectorDurationOption1);
        clickItem(R.id.service2RecyclerView, 0, 0);
        assertEquals("Indistinto", text(R.id.txtvGenderBoth2));
        click(R.id.selectorGenderBothTherapist2);
        click(R.id.btnContinue);
        // The add-on reminder shows again after the reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        click(R.id.btnContinue);

        assertTrue(App.appointment.isCouple());
        assertEquals("Relajante", App.appointment.getService1().getTitle());
        assertEquals("Relajante", App.appointment.getService2().getTitle());
        assertEquals("Female", App.appointment.getTherapist1Gender());
        assertEquals("Both", App.appointment.getTherapist2Gender());
        assertEquals(1700, App.appointment.getFinalAmount());
        assertEquals(1, activity.vpBook.getCurrentItem());
        assertEquals("Relajante", text(R.id.tvServiceName2));
    }

    @Test
    public void aMedellinMassageReachesTheSummaryWithColombiasPayment() {
        SignedIn.logIn("ana@example.com");
        SignedIn.inCity("locCoMed01"); // seed/countries.json
        Prefs.with(RuntimeEnvironment.getApplication()).saveCountrySelected(SignedIn.country("CO"));
        open("massage", "single"); // Medellín's home card
        awaitCart();
        clickItem(R.id.service1RecyclerView, 1, 0);
        // A single continue reaches page 1 here, with no reminder dialog to close.
        click(R.id.btnContinue);
        assertEquals(1, activity.vpBook.getCurrentItem());
        assertEquals("Masaje de piedras calientes", text(R.id.tvServiceName1));
        // Colombia's checkout button appears only after an asynchronous step, so it is polled.
        TestServer.await(() -> activity.findViewById(R.id.btnWompiCheckout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void customiseRefusals() {
        // no cart for a category the city lacks: no gender is preselected
        open("manicure", "couple");
        awaitCart();
        // With no gender preselected, continue is refused: on a couple the latest toast names
        // therapist 2, on a single therapist 1.
        click(R.id.btnContinue);
        assertEquals(activity.getString(R.string.required_gender_therapist_2), ShadowToast.getTextOfLatestToast());
        open("manicure", "single");
        awaitCart();
        click(R.id.btnContinue);
        assertEquals(activity.getString(R.string.required_gender_therapist_1), ShadowToast.getTextOfLatestToast());

        // a facial priced per service: Express has no 90 min
        open("treatment", "single");
        awaitCart();
        // Option 2 with row 1 (Express) is a duration this service has no price for.
        click(R.id.selectorDurationOption2);
        clickItem(R.id.service1RecyclerView, 1, 0);
        click(R.id.btnContinue);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        click(R.id.btnContinue);
        assertEquals(activity.getString(R.string.required_service), ShadowToast.getTextOfLatestToast());
        // The refusal keeps page 0 and the chosen duration, so picking row 0 alone goes through at
        // 1300.
        assertEquals(0, activity.vpBook.getCurrentItem());
        clickItem(R.id.service1RecyclerView, 0, 0);
        click(R.id.btnContinue);
        assertEquals(1300, App.appointment.getFinalAmount());

        // a redeemed 90 min gift for a couple where the city has no couple prices
        Utils.redeemedDuuration = 90;
        open("reductive", "couple");
        awaitCart();
        // With a redeemed gift and no couple prices in the city, the single/couple selector is
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.containerServiceType).getVisibility());
        click(R.id.btnContinue);
        // No duration can be priced, so continue is refused with the duration message.
        assertEquals(activity.getString(R.string.required_duration), ShadowToast.getTextOfLatestToast());

        // without its extras
        activity = Robolectric.buildActivity(CustomizeServiceActivity.class).setup().get();
        assertEquals(activity.getString(R.string.customize_service_params_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheFirstPageAsksTwice() {
        // A nonzero gift, so the test can see leaving the screen reset it.
        Utils.redeemedDuuration = 120;
        open("massage", "single");
        awaitCart();
        // The first back on page 0 only warns; the second finishes the screen and zeroes
        // redeemedDuuration.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_exit_book), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, Utils.redeemedDuuration);
    }

    /** Taps an add-on's price option (or its info icon) in the add-on list dialog. */
    void pickAddon(int position, int option) {
        // The add-on dialog's list needs a layout pass before its view holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.AddonsListRecyclerView);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        LinearLayout options = item.findViewById(R.id.lvOptions);
        (option < 0 ? item.findViewById(R.id.imvInfo) : options.getChildAt(option)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void addAndDeleteAddons() {
        open("massage", "single");
        awaitCart();
        click(R.id.btnAddAddon);
        // Add-on 0 with price option 1 is Aromaterapia at dPcaAroma30.
        pickAddon(0, 1);
        assertEquals("Aromaterapia", App.appointment.getAddons().get(0).getName());
        assertEquals("dPcaAroma30", App.appointment.getAddons().get(0).getPriceSelected());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.Addons1RecyclerView)).getAdapter().getItemCount());

        click(R.id.selectorCoupleType);
        awaitCart();
        click(R.id.btnAddAddon2);
        // Add-on 1, option 0, for the second person; person 1's Aromaterapia survives the couple
        // switch, since the delete below still finds it.
        pickAddon(1, 0);
        assertEquals("Reflexología de pies", App.appointment.getAddons2().get(0).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Addons2RecyclerView).getVisibility());

        clickItem(R.id.Addons1RecyclerView, 0, R.id.tvDelete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.list_addons_action_delete_confirm),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that confirms the delete here.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.appointment.getAddons().isEmpty());
        // An emptied add-on list hides its RecyclerView, and person 2's list is left as it was.
        assertEquals(View.GONE, activity.findViewById(R.id.Addons1RecyclerView).getVisibility());
        assertEquals(1, App.appointment.getAddons2().size());
    }

    @Test
    public void continueWithoutAddonsRemindsOnce() {
        open("massage", "single");
        awaitCart();
        click(R.id.btnContinue);
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The reminder's add button closes the reminder and opens the add-on list.
        reminder.findViewById(R.id.btnAddAddon).performClick(); // "add" opens the add-on list
        assertFalse(reminder.isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.findViewById(R.id.AddonsListRecyclerView) != null);
        list.findViewById(R.id.btnCancel).performClick();

        // Once the reminder has been shown, continue opens no new dialog and goes straight to the
        // summary.
        click(R.id.btnContinue);
        assertEquals(list, ShadowDialog.getLatestDialog());
        assertEquals(1, activity.vpBook.getCurrentItem());
    }

    @Test
    public void serviceAndAddonDetails() {
        open("massage", "single");
        awaitCart();
        // The containerInfo view of a service row opens that service's detail screen.
        clickItem(R.id.service1RecyclerView, 0, R.id.containerInfo);
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Relajante", text(detail, R.id.tvServiceName));
        assertEquals("Masaje suave para soltar el estrés.", text(detail, R.id.tvServiceShortDescription));
        // Benefits and brands each print as a heading, a blank line and one bullet line per item.
        assertEquals("Beneficios:\n\n\u2022 Reduce el estrés\n\u2022 Mejora el descanso\n", text(detail, R.id.tvServiceBenefits));
        assertEquals("Marcas en nuestro facial:\n\n\u2022 Aceites Bosque\n", text(detail, R.id.tvServiceBrands));
        RecyclerView collabs = detail.findViewById(R.id.CollabsRecyclerView);
        assertEquals(View.VISIBLE, collabs.getVisibility());
        assertEquals(1, collabs.getChildCount());

        click(R.id.btnAddAddon);
        pickAddon(0, -1);
        detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Aromaterapia", text(detail, R.id.tvServiceName));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.CollabsRecyclerView)).getChildCount());

        // A name alone is not enough extras, so the detail screen shows its params error.
        Intent missing = new Intent(activity, ServiceDetailActivity.class).putExtra("EXTRA_SERVICE_DETAIL_NAME", "Relajante");
        Robolectric.buildActivity(ServiceDetailActivity.class, missing).setup();
        assertEquals(activity.getString(R.string.service_detail_params_error), ShadowToast.getTextOfLatestToast());
    }
}
