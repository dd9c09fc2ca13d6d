/*
 * Drives the booking flows started from the services page: a single massage, a couple massage, and
 * a facial with or without a massage. Each flow is a ViewPager of fragment pages inside its own
 * booking activity. setUp signs in, waits until App.services holds the catalog and opens the
 * services page. book taps a service row, checks which activity it starts, and builds that
 * activity from the same intent, keeping its controller for recreation and new intents. The
 * helpers act on views of a given pager page and idle the main looper after each step. confirm
 * follows a finished booking through CheckoutActivity back to the appointments page and reads the
 * stored appointment from the test server. Tests read and change the shared App.appointment and
 * App.services directly.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mx.rennemex.scape.Book.BookCouple.BookCoupleActivity;
import mx.rennemex.scape.Book.BookSingle.BookSingleActivity;
import mx.rennemex.scape.Book.BookTreatment.BookTreatmentActivity;
import mx.rennemex.scape.Book.BookTreatment.FragmentBookTreatmentSelect;
import mx.rennemex.scape.Book.FragmentBookResume;
import mx.rennemex.scape.CheckoutActivity;
import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.NonDestroyablePagerAdapter;

/** The legacy booking screens, from the drawer's services entry. */
@RunWith(ScapeTestRunner.class)
public class FragmentServicesTest {

    MainActivity main;
    /**
     * Both the controller and the activity belong to the last book call; a second call replaces
     * them.
     */
    ActivityController<? extends Activity> controller;
    Activity book;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        main = SignedIn.main("ana@example.com");
        // The services page needs the catalog, so it is opened only once App.services is filled.
        TestServer.await(() -> !App.services.isEmpty());
        SignedIn.open(main, R.string.navigation_bar_services);
    }

    /** Taps a service row and starts the booking screen it asks for. */
    void book(int row, Class<? extends Activity> screen) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric does not run the started activity, so the test builds it from the same
        // intent to keep the extras.
        controller = Robolectric.buildActivity(screen, intent).setup();
        book = controller.get();
        // Idling lets the pages' posted work run before any of their views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewPager pager() {
        return book.findViewById(R.id.viewPager);
    }

    View page(int index) {
        // Reads the view of the fragment that the pager's adapter returns for that index.
        return ((NonDestroyablePagerAdapter) pager().getAdapter()).getItem(index).getView();
    }

    void click(int page, int id) {
        page(page).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int page, int id) {
        return ((TextView) page(page).findViewById(id)).getText().toString();
    }

    /** A day ahead (Monday to Saturday have schedules, seed/checkout.json); sunday: the next Sunday. */
    static Calendar day(boolean sunday) {
        // Starts a week ahead, then moves one day at a time until being a Sunday matches the flag.
        // For example, from a Thursday, day(false) gives the Thursday a week later, and day(true)
        // goes three more days to the following Sunday.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        while ((day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) != sunday) day.add(Calendar.DATE, 1);
        return day;
    }

    void chooseDate(int page, Calendar day) {
        click(page, R.id.loDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the date on the dialog and pressing its positive button goes through the
        // screen's listener, as a user's pick would.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time dialog, once the free times are in; time null: only waits for the reply. */
    void chooseTime(int page, String time) {
        click(page, R.id.loTime);
        // The wait ends once no progress dialog is showing, which is when the free times have come
        // back.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        if (time == null) return;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker times = dialog.findViewById(R.id.npTime);
        // The time is chosen by its index among the displayed values.
        List<String> free = Arrays.asList(times.getDisplayedValues());
        times.setValue(free.indexOf(time));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the summary: the first saved address and card, confirm, then from the confirmation to the
     * appointments; gives the stored appointment.
     */
    JSONObject confirm(int page) throws Exception {
        FragmentBookResume resume = (FragmentBookResume) ((NonDestroyablePagerAdapter) pager().getAdapter()).getItem(page);
        // The summary is ready once its checkout field is set and the appointment has a price
        // catalog id.
        TestServer.await(() -> ReflectionHelpers.getField(resume, "checkout") != null && App.appointment.getPriceCatalogId() != null);
        // Each pair is a summary row and the list that its dialog shows. Item 0 is picked, and the
        // assertions below expect it to be the first seeded address and card.
        for (int[] row : new int[][]{{R.id.containerAddress, R.id.lvAddresses}, {R.id.containerPaymentMethod, R.id.lvCards}}) {
            click(page, row[0]);
            shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(row[1])).performItemClick(0);
        }
        // The date is read before confirming, because the stored appointment is later found by
        // this exact instant.
        String date = App.appointment.getDate().toInstant().toString();
        click(page, R.id.btnConfirm);
        TestServer.await(() -> book.isFinishing());
        Intent confirmation = shadowOf(book).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), confirmation.getComponent().getClassName());
        Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, confirmation).setup().get();
        checkout.findViewById(R.id.btnContinue).performClick();
        // The continue button's started intent builds a new main activity, which must show the
        // appointments fragment.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentAppointments);
        // Matches the appointment by a Parse Date equal to the booked instant.
        JSONObject created = TestServer.find("Appointment", new JSONObject().put("date",
                new JSONObject().put("__type", "Date").put("iso", date))).getJSONObject(0);
        assertEquals("fAddrAna01", created.getJSONObject("address").getString("objectId"));
        assertEquals("fCardAna01", created.getJSONObject("card").getString("objectId"));
        return created;
    }

    void assertToast(int message) {
        assertEquals(book.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleMassageIsBooked() throws Exception {
        book(R.id.loServiceSingle, BookSingleActivity.class);
        List<Service> massages = App.getServices(Service.Category.MASSAGE);
        click(0, R.id.loNext);
        // One tap of next moves the inner service pager to item 1, so the second massage in the
        // catalog is the one booked.
        ViewPager services = page(0).findViewById(R.id.vpServices);
        assertEquals(1, services.getCurrentItem());
        View servicePage = ((NonDestroyablePagerAdapter) services.getAdapter()).getItem(1).getView();
        servicePage.findViewById(R.id.tvServiceTitle).performClick();
        AlertDialog description = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(massages.get(1).getDescription(), ((TextView) description.findViewById(android.R.id.message)).getText().toString());
        assertTrue(massages.get(1).getDescription().startsWith("Movimientos") || massages.get(1).getDescription().startsWith("Presión"));
        // The description dialog is dismissed so the next dialog lookups find the date and time
        // pickers.
        description.dismiss();

        click(0, R.id.loService90);
        click(0, R.id.loFemale);
        chooseDate(0, day(false));
        chooseTime(0, "12:00");
        // The chosen 12:00 is shown in 12-hour form.
        assertEquals("12:00 PM", text(0, R.id.tvTime));
        click(0, R.id.btnContinue);

        assertEquals(1, pager().getCurrentItem());
        Service service = App.appointment.getService1();
        assertEquals(massages.get(1).getTitle(), service.getTitle());
        assertEquals(90, service.getDuration());
        // The 90-minute choice sets the price to 1290, which the summary shows as $1,290 MXN.
        assertEquals(1290, service.getPrice());
        assertEquals("Female", service.getTherapistGender());
        assertEquals("B0OmFTRmdA", App.appointment.getServicesCatalogId());
        assertEquals(massages.get(1).getTitle(), text(1, R.id.tvServiceName1));
        assertEquals("$1,290 MXN", text(1, R.id.tvAmount));
        assertEquals("12:00 PM", text(1, R.id.tvTime));

        JSONObject created = confirm(1);
        assertEquals("gPcM90S", created.getString("priceCatalogId"));
        assertEquals(1290 + 150, created.getInt("finalAmount")); // the hygiene kit (seed/checkout.json)
        JSONObject data = created.getJSONObject("data");
        assertEquals(90, data.getInt("duration"));
        assertEquals(massages.get(1).getTitle(), data.getJSONObject("service_1").getString("service"));
        assertEquals("Female", data.getJSONObject("service_1").getString("therapist_gender"));

        book(R.id.loServiceSingle, BookSingleActivity.class); // the booked time (kept with the picker's seconds) is taken
        chooseDate(0, day(false));
        chooseTime(0, null);
        // The picker for the same day no longer offers 12:00.
        NumberPicker times = ShadowDialog.getLatestDialog().findViewById(R.id.npTime);
        assertFalse(Arrays.asList(times.getDisplayedValues()).contains("12:00"));
    }

    @Test
    public void singleMassageAsksForEachChoice() {
        App.services.clear(); // no massage is preselected
        book(R.id.loServiceSingle, BookSingleActivity.class);
        // Each press of continue stops at the first missing choice, in this order: duration, then
        // date, then gender.
        click(0, R.id.btnContinue);
        assertToast(R.string.required_duration);
        click(0, R.id.loService60);
        click(0, R.id.btnContinue);
        assertToast(R.string.required_date);
        click(0, R.id.loTime);
        assertToast(R.string.select_date);
        chooseDate(0, day(true));
        chooseTime(0, null);
        // A Sunday has no schedules, so the test waits for that toast, and continuing still asks
        // for a date.
        TestServer.await(() -> book.getString(R.string.no_schedules_available).equals(ShadowToast.getTextOfLatestToast()));
        click(0, R.id.btnContinue);
        assertToast(R.string.required_date);
        chooseDate(0, day(false));
        chooseTime(0, "10:00");
        click(0, R.id.btnContinue);
        assertToast(R.string.required_genre);
        click(0, R.id.loMale);
        click(0, R.id.btnContinue);
        // With every choice made, continuing ends in the server error toast and the pager stays on
        // the first page.
        assertEquals("Ocurrió un error con nuestros servidores.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void coupleMassageIsBooked() throws Exception {
        book(R.id.loServiceCouple, BookCoupleActivity.class);
        List<Service> massages = App.getServices(Service.Category.MASSAGE);
        ((Spinner) page(0).findViewById(R.id.spnService1)).setSelection(1);
        click(0, R.id.loMale1);
        click(0, R.id.loFemale2);
        click(0, R.id.btnContinue);
        // The couple flow adds a page: genders and massages first, then length and time, then the
        // summary at page 2.
        assertEquals(1, pager().getCurrentItem());
        click(1, R.id.loService90);
        chooseDate(1, day(false));
        chooseTime(1, "15:00");
        click(1, R.id.btnContinue);

        assertEquals(2, pager().getCurrentItem());
        assertTrue(App.appointment.isCouple());
        assertEquals("Male", App.appointment.getService1().getTherapistGender());
        assertEquals("Female", App.appointment.getService2().getTherapistGender());
        // Two 90-minute massages at 1290 each make 2580.
        assertEquals(2580, App.appointment.getFinalAmount());
        assertEquals(massages.get(1).getTitle(), text(2, R.id.tvServiceName1));
        assertEquals(massages.get(0).getTitle(), text(2, R.id.tvServiceName2));
        assertEquals("$2,580 MXN", text(2, R.id.tvAmount));
        assertEquals(90, App.appointment.getService2().getDuration());

        JSONObject created = confirm(2);
        assertEquals("gPcM90C", created.getString("priceCatalogId"));
        assertEquals(2580 + 150, created.getInt("finalAmount"));
        JSONObject data = created.getJSONObject("data");
        assertEquals(90, data.getInt("duration"));
        assertEquals(massages.get(1).getTitle(), data.getJSONObject("service_1").getString("service"));
        assertEquals("Male", data.getJSONObject("service_1").getString("therapist_gender"));
        assertEquals(massages.get(0).getTitle(), data.getJSONObject("service_2").getString("service"));
        assertEquals("Female", data.getJSONObject("service_2").getString("therapist_gender"));
    }

    @Test
    public void coupleMassageNeedsBothGenders() {
        App.services.clear();
        book(R.id.loServiceCouple, BookCoupleActivity.class);
        click(0, R.id.loMale1);
        click(0, R.id.btnContinue);
        assertToast(R.string.required_genre);
        // One gender alone keeps the flow on the first page.
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void facialWithAMassageIsBooked() throws Exception {
        book(R.id.loServiceFacial, BookTreatmentActivity.class);
        List<Service> massages = App.getServices(Service.Category.MASSAGE);
        String facial = App.getServices(Service.Category.TREATMENT).get(0).getTitle();
        chooseDate(0, day(false));
        chooseTime(0, "11:00");
        click(0, R.id.btnContinue); // 60 min, preselected
        assertEquals(1, pager().getCurrentItem());
        // Without a massage the appointment is a treatment with its own services catalog id.
        assertEquals("treatment", App.appointment.getAppointmentCategory());
        assertEquals("0O2AcYDF07", App.appointment.getServicesCatalogId());
        assertEquals(facial, text(1, R.id.tvServiceName1));
        assertEquals("$1,390 MXN", text(1, R.id.tvAmount));

        // Back returns the pager to the selection page, where the bundle option is then chosen.
        book.onBackPressed();
        // The third option shows the massage spinner. Choosing a massage there turns the
        // appointment into a bundle with another catalog id.
        click(0, R.id.loService3);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.loMassage).getVisibility());
        ((Spinner) page(0).findViewById(R.id.spnService)).setSelection(1);
        click(0, R.id.btnContinue);
        assertEquals("bundle", App.appointment.getAppointmentCategory());
        assertEquals("SolCV6GD8f", App.appointment.getServicesCatalogId());
        // The massage is stored as an extra named with its title and 90 MIN, while service 1 keeps
        // the facial's 60 minutes.
        assertEquals("Masaje " + massages.get(1).getTitle() + " 90 MIN", App.appointment.getService1().getExtraName());
        assertEquals(60, App.appointment.getService1().getDuration());
        assertEquals("Facial + Masaje Individual", text(1, R.id.tvTitleService));
        assertEquals(facial + " + Masaje " + massages.get(1).getTitle() + " 90 MIN", text(1, R.id.tvServiceName1));
        assertEquals("$2,550 MXN", text(1, R.id.tvAmount));

        JSONObject created = confirm(1);
        assertEquals("gPcB150S", created.getString("priceCatalogId"));
        assertEquals("bundle", created.getString("category"));
        JSONObject data = created.getJSONObject("data");
        assertEquals(facial, data.getJSONObject("service_1").getString("service"));
        assertEquals("Masaje " + massages.get(1).getTitle() + " 90 MIN", data.getJSONObject("extra").getString("service"));
    }

    @Test
    public void aRecreatedFacialScreenKeepsTheChosenBundle() {
        book(R.id.loServiceFacial, BookTreatmentActivity.class);
        chooseDate(0, day(false));
        chooseTime(0, "11:00");
        click(0, R.id.loService2);
        ((Spinner) page(0).findViewById(R.id.spnService)).setSelection(1);
        click(0, R.id.btnContinue);

        // Recreating rebuilds the fragments, so the selection fragment is looked up in the
        // fragment manager, not through the old views.
        book = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View select = ((AppCompatActivity) book).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBookTreatmentSelect).findFirst().get().getView();
        assertEquals(View.VISIBLE, select.findViewById(R.id.loMassage).getVisibility());
        assertEquals(1, ((Spinner) select.findViewById(R.id.spnService)).getSelectedItemPosition());
        LinearLayout card = select.findViewById(R.id.loService2);
        // The chosen option's first text keeps the accent color, which marks it as selected.
        assertEquals(book.getColor(R.color.colorAccent), ((TextView) card.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void facialNeedsALength() {
        App.services.clear();
        book(R.id.loServiceFacial, BookTreatmentActivity.class);
        click(0, R.id.btnContinue);
        assertToast(R.string.required_service);
    }

    /** The payment page's return link (success_url or cancel_url of the payment deep link), as the app builds it. */
    Intent returnLink(String link, String param) {
        // The parameter holds Base64 that may contain + and line breaks. URL decoding turns + into
        // spaces, so spaces are put back as + and newlines are removed before decoding the return
        // link.
        String encoded = Uri.parse(link.replace("\n", "")).getQueryParameter(param).replace(' ', '+');
        return new Intent(Intent.ACTION_VIEW, Uri.parse(new String(Base64.decode(encoded, Base64.DEFAULT))));
    }

    /** The activity the package manager sends a link to, of those offered. */
    Intent resolved(Intent link, Class<? extends Activity> screen) {
        List<ResolveInfo> handlers = main.getPackageManager().queryIntentActivities(link, 0);
        ResolveInfo info = handlers.stream().filter(h -> h.activityInfo.name.equals(screen.getName())).findFirst().get();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.activityInfo.launchMode); // the running screen gets the link in onNewIntent
        // The intent names the resolved activity explicitly, so the controller can deliver it to
        // the running screen.
        return new Intent(link).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void theReturnLinkBringsTheSummaryWithItsCheckoutId() {
        book(R.id.loServiceCouple, BookCoupleActivity.class);
        // A card is set so the test can see that the return clears it.
        App.appointment.setCard(new ParseCard());
        // Building the deep link stores the checkout id from the payment URL on the appointment.
        String link = Utils.generateRappiDeepLink(book, "checkout_id", true, "https://pay.example/?checkout_id=chkCouple1");
        assertEquals("chkCouple1", App.appointment.getCheckoutId());
        // The success return moves the couple screen to its summary at page 2, keeps the checkout
        // id on the activity and clears the card.
        controller.newIntent(resolved(returnLink(link, "success_url"), BookCoupleActivity.class));
        assertEquals(2, pager().getCurrentItem());
        assertEquals("chkCouple1", ReflectionHelpers.getField(book, "checkoutId"));
        assertNull(App.appointment.getCard());

        book(R.id.loServiceFacial, BookTreatmentActivity.class);
        link = Utils.generateRappiDeepLink(book, "checkout_id", true, "https://pay.example/?checkout_id=chkFacial1");
        // The cancel return on the facial screen also lands on its summary, at page 1, with that
        // checkout id.
        controller.newIntent(resolved(returnLink(link, "cancel_url"), BookTreatmentActivity.class));
        assertEquals(1, pager().getCurrentItem());
        assertEquals("chkFacial1", ReflectionHelpers.getField(book, "checkoutId"));
    }

    @Test
    public void eachInfoButtonTellsItsServiceType() {
        // Each row holds an info button, the title string and the message string that its dialog
        // must show.
        int[][] buttons = {{R.id.ibInfoSingle, R.string.single_service, R.string.single_info},
                {R.id.ibInfoCouple, R.string.couple_service, R.string.couple_info},
                {R.id.ibInfoFacial, R.string.facial_service, R.string.facial_info}};
        for (int[] b : buttons) {
            main.findViewById(b[0]).performClick();
            // Idling lets the dialog appear before the latest alert dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog info = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(main.getString(b[1]), info.getTitle().toString());
            assertEquals(main.getString(b[2]), info.getMessage().toString());
        }
    }
}
