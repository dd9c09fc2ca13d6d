/*
 * Covers the appointments screen of MainActivity. Pending and completed appointments are shown in
 * two ViewPagers, each page with a timeline. The tests cover cancelling, call requests, the chat
 * dialog with canned replies and its support button, and the jump to this screen after a booking.
 * setUp resets TestServer, signs in at home with the Mexico setup, builds MainActivity through a
 * controller that is kept for pause and resume, opens the appointments item and calls settle. The
 * helpers read views from pager pages and dialogs, and read, count or overwrite rows on the
 * server. openChat, send and lastMessage drive the ChatWindow opened from the second pending page.
 */
package mx.rennemex.scape.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseObject;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.ScapeTestRunner;
import mx.rennemex.scape.TestServer;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.PagerAdapter;
import mx.rennemex.scape.presentation.dialogs.ChatWindow;

@RunWith(ScapeTestRunner.class)
public class FragmentAppointmentsTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        SignedIn.atHome("ana@example.com");
        SignedIn.mexico();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        SignedIn.open(activity, R.string.navigation_bar_appointments);
        settle();
    }

    /** Waits until the lists have loaded (the fragment loads on resume and again after the user's refetch). */
    private void settle() throws Exception {
        // A single wait could pass in the gap between the fragment's two loads. So the wait runs
        // three times, sleeping 300 ms before the second and third rounds, which gives the later
        // load time to start and then finish. Each round needs loLoading present and GONE and the
        // pending pager to have an adapter.
        for (int i = 0; i < 3; i++) {
            if (i > 0) Thread.sleep(300);
            TestServer.await(() -> activity.findViewById(R.id.loLoading) != null
                    && activity.findViewById(R.id.loLoading).getVisibility() == View.GONE
                    && pager(R.id.vpPendingAppointments).getAdapter() != null);
        }
    }

    private ViewPager pager(int id) {
        return activity.findViewById(id);
    }

    /** The root view of page {@code i} of a pager. */
    private View page(int pagerId, int i) {
        // getView is null until the pager has created that page's fragment view, so callers read
        // only pages near the current item.
        return ((PagerAdapter) pager(pagerId).getAdapter()).getItem(i).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String dialogMessage() {
        // AlertDialog shows its text in android.R.id.message, which is how the helpers read it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs the button's handler, so a request or follow-up dialog it starts is already
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject appointment(String id) throws Exception {
        return TestServer.get("classes/Appointment/" + id);
    }

    private int count(String className, String appointmentId) throws Exception {
        // The filter uses Parse's pointer form, with __type, className and objectId, to match rows
        // linked to one appointment.
        JSONObject where = new JSONObject().put("appointment", new JSONObject().put("__type", "Pointer")
                .put("className", "Appointment").put("objectId", appointmentId));
        return TestServer.find(className, where).length();
    }

    /** Changes a stored appointment as the server's own staff would (master key). */
    private void setStatus(String id, int status) throws Exception {
        // A 200 reply confirms the write landed before the test goes on.
        assertEquals(200, TestServer.write("PUT", TestServer.SERVER + "classes/Appointment/" + id, new JSONObject().put("status", status)));
    }

    private ChatWindow openChat() {
        page(R.id.vpPendingAppointments, 1).findViewById(R.id.btnChat).performClick();
        ChatWindow chat = (ChatWindow) ShadowDialog.getLatestDialog();
        RecyclerView canned = chat.findViewById(R.id.ChatDefaultRecyclerView);
        // openChat returns only once the three canned replies have loaded, since one test clicks
        // the second of them.
        TestServer.await(() -> canned.getAdapter() != null && canned.getAdapter().getItemCount() == 3);
        return chat;
    }

    private void send(ChatWindow chat, String message) {
        ((EditText) chat.findViewById(R.id.edtMessage)).setText(message);
        chat.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the chat's last message (own messages). */
    private String lastMessage(ChatWindow chat) {
        RecyclerView list = chat.findViewById(R.id.ChatRecyclerView);
        // This reads the last laid-out child, not the adapter's last item, so it relies on the
        // newest message being on screen.
        return text(list.getChildAt(list.getChildCount() - 1), R.id.tvMsgMe);
    }

    @Test
    public void pendingAndCompletedTabsShowTheAppointmentsWithTheirTimeline() throws Exception {
        TextView status = activity.findViewById(R.id.tvAppointmentsStatus);
        // The status text uses the plural form for two appointments and the singular form for one.
        assertEquals("2 servicios pendientes", status.getText().toString());
        assertEquals(2, pager(R.id.vpPendingAppointments).getAdapter().getCount());

        View first = page(R.id.vpPendingAppointments, 0);
        assertEquals("Masaje Individual", text(first, R.id.tvServiceTitle));
        assertEquals("Av. Reforma 222 , Int. 4B, Col. Juárez, C.P. 06600, CDMX", text(first, R.id.tvServiceAddress));
        assertTrue(text(first, R.id.tvDate).contains("11:00 AM")); // 17:00 UTC in Mexico City
        assertEquals("Terapeuta por asignar", text(first, R.id.tvTherapistStatus1));
        assertEquals("Masaje relajante 60 MIN\nTerapeuta: MUJER", text(first, R.id.tvTherapistName1));
        LinearLayout extras = first.findViewById(R.id.llExtrasList1);
        assertEquals("Aromaterapia 15 Min.", ((TextView) extras.getChildAt(0)).getText().toString());
        LinearLayout timeline = first.findViewById(R.id.loTimeline);
        // The timeline has five steps. On the first appointment, only step 0 is expected in the
        // accent color here.
        assertEquals(5, timeline.getChildCount());
        assertEquals(activity.getColor(R.color.timeline_accent), ((TextView) timeline.getChildAt(0).findViewById(R.id.tvStepTitle)).getCurrentTextColor());
        // The first appointment has no therapist assigned yet and shows no call button. The couple
        // appointment, with two named therapists, shows its chat button.
        assertEquals(View.GONE, first.findViewById(R.id.btnCall).getVisibility());

        View couple = page(R.id.vpPendingAppointments, 1);
        assertEquals("Carla M.", text(couple, R.id.tvTherapistStatus1));
        assertEquals("Diego R.", text(couple, R.id.tvTherapistStatus2));
        assertEquals(2, ((LinearLayout) couple.findViewById(R.id.llExtrasList2)).getChildCount());
        LinearLayout steps = couple.findViewById(R.id.loTimeline);
        assertEquals(activity.getColor(R.color.timeline_accent), ((TextView) steps.getChildAt(2).findViewById(R.id.tvStepTitle)).getCurrentTextColor());
        assertEquals(View.VISIBLE, couple.findViewById(R.id.btnChat).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tlStatus);
        // Switching to tab 1 changes the status text and shows the completed pager.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 servicios completados", status.getText().toString());
        assertEquals(View.VISIBLE, pager(R.id.vpCompletedAppointments).getVisibility());
        View cancelled = page(R.id.vpCompletedAppointments, 1);
        steps = cancelled.findViewById(R.id.loTimeline);
        // A cancelled appointment ends its timeline with the cancelled step and hides its action
        // button.
        assertEquals("Cita cancelada", text(steps.getChildAt(4), R.id.tvStepTitle));
        assertEquals(View.GONE, cancelled.findViewById(R.id.btnAction).getVisibility());

        controller.pause().resume(); // back on the screen: the lists reload and the pending ones show
        settle();
        // After resuming, the screen is back on the pending tab, whichever tab was selected
        // before.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("2 servicios pendientes", status.getText().toString());
        assertEquals(View.VISIBLE, pager(R.id.vpPendingAppointments).getVisibility());
        assertEquals(View.GONE, pager(R.id.vpCompletedAppointments).getVisibility());
    }

    @Test
    public void leavingBeforeTheListsAnswerKeepsTheAppRunning() {
        SignedIn.open(activity, R.string.navigation_bar_appointments);
        Fragment appointments = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Switching screens right after opening the appointments leaves its requests in flight.
        // The test waits, via reflection, until the old fragment counts two completed requests. It
        // passes if those replies arrive after the switch without crashing the app.
        SignedIn.open(activity, R.string.navigation_bar_services);
        TestServer.await(() -> (int) ReflectionHelpers.getField(appointments, "completedRequests") >= 2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentServices);
    }

    @Test
    public void aBookedAppointmentShowsTheTherapistGenderChosen() throws Exception {
        // booked as the booking summary books it, with a male therapist
        ParseAppointment booking = new ParseAppointment();
        // The service is given a 90-minute duration, which the page is expected to show as 90 MIN.
        Service massage = new Service("Descontracturante", "", "massage", "dSvcDeep");
        massage.setDuration(90);
        booking.setService1(massage);
        booking.setServicesCatalogId("dCatMassage");
        booking.setPriceCatalogId("dPcM90S");
        booking.setTherapist1Gender(Utils.CODE_GENDER_MALE);
        Calendar date = Utils.getCalendarInstance();
        date.set(2030, Calendar.JANUARY, 8, 12, 0, 0);
        booking.setAppointmentDate(date.getTime());
        ParseAddress address = new ParseAddress();
        address.setObjectId("fAddrAna01");
        booking.setAddress(address);
        booking.setPaymentName("mercadopagoCheckout");
        // A one-element array lets the anonymous callback set a flag that the wait's lambda can
        // read.
        boolean[] booked = {false};
        Cloud.createAppointment(booking, "MX", new Cloud.DoneParseObjectCallback() {
            @Override
            public void onSuccess(ParseObject created) {
                booked[0] = true;
            }

            @Override
            public void onError(String title, String message) {
                throw new AssertionError(message);
            }
        });
        TestServer.await(() -> booked[0]);

        SignedIn.open(activity, R.string.navigation_bar_appointments);
        settle();
        // ViewPager only creates pages next to the current one, so it moves to the third page
        // before that page's view is read.
        pager(R.id.vpPendingAppointments).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The male gender code is expected to show as HOMBRE.
        assertEquals("Descontracturante 90 MIN\nTerapeuta: HOMBRE", text(page(R.id.vpPendingAppointments, 2), R.id.tvTherapistName1));
    }

    @Test
    public void cancelAfterConfirmationWhileKeepChangesNothing() throws Exception {
        View first = page(R.id.vpPendingAppointments, 0);
        first.findViewById(R.id.btnAction).performClick();
        assertEquals(activity.getString(R.string.warning_cancel_appointment), dialogMessage());
        clickDialog(DialogInterface.BUTTON_NEGATIVE); // keep
        // The pause and the idle give a wrongly sent cancel time to land before status 0 is
        // checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, appointment("iApt00001").getInt("status"));

        first.findViewById(R.id.btnAction).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE); // cancel
        // The count drops to one on the first reload, but settle is still needed because a second
        // load follows.
        TestServer.await(() -> pager(R.id.vpPendingAppointments).getAdapter() != null
                && pager(R.id.vpPendingAppointments).getAdapter().getCount() == 1);
        settle();
        JSONObject stored = appointment("iApt00001");
        // Cancelling is expected to store status 5 and add a cancelDate.
        assertEquals(5, stored.getInt("status"));
        assertTrue(stored.has("cancelDate"));
        assertEquals("1 servicio pendiente", text(activity.getWindow().getDecorView(), R.id.tvAppointmentsStatus));
    }

    @Test
    public void callRequestIsRecordedOrRefused() throws Exception {
        View couple = page(R.id.vpPendingAppointments, 1);
        couple.findViewById(R.id.btnCall).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The message view is checked first, because the latest dialog may not have one while the
        // request is running.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && dialogMessage().equals("Recibirás una llamada en los próximos segundos"));
        assertEquals(1, count("DialRequest", "iApt00002"));

        // the therapist has finished meanwhile: the server refuses the call
        setStatus("iApt00002", 4);
        couple.findViewById(R.id.btnCall).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> dialogMessage().equals("No fue posible conectar la llamada"));
        // The refused call must not store a second DialRequest row.
        assertEquals(1, count("DialRequest", "iApt00002"));
    }

    @Test
    public void chatStoresAndShowsMessagesAndCannedReplies() throws Exception {
        ChatWindow chat = openChat();
        // The chat title lists both therapists, separated by a comma and a line break.
        assertEquals("Carla M.,\nDiego R.", text(chat.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView list = chat.findViewById(R.id.ChatRecyclerView);
        // The chat may open with stored messages, so later counts are compared with this number.
        int before = list.getAdapter().getItemCount();

        send(chat, "Hola, ya estoy en casa");
        TestServer.await(() -> lastMessage(chat).equals("Hola, ya estoy en casa"));
        TestServer.await(() -> {
            try {
                return count("ChatNotification", "iApt00002") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        RecyclerView canned = chat.findViewById(R.id.ChatDefaultRecyclerView);
        // Tapping the second canned reply sends its text as the user's own message.
        canned.getChildAt(1).performClick();
        TestServer.await(() -> lastMessage(chat).equals("¿Cuánto tiempo falta para que llegues?"));
        assertEquals(before + 2, list.getAdapter().getItemCount()); // sent within a second, both kept
    }

    @Test
    public void chatRefusesPersonalDataAndEmptyText() {
        ChatWindow chat = openChat();
        RecyclerView list = chat.findViewById(R.id.ChatRecyclerView);
        int before = list.getAdapter().getItemCount();
        // A phone number, an email and a domain are each refused with the same toast, and the
        // input is cleared.
        for (String text : new String[]{"Llámame al 55 1234 5678", "escríbeme a ana@example.com", "mi página es ana.com"}) {
            ShadowToast.reset();
            send(chat, text);
            assertEquals("No se permite enviar datos personales en el chat", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((EditText) chat.findViewById(R.id.edtMessage)).getText().toString());
        }
        ShadowToast.reset();
        // An empty message shows no toast and adds no item.
        send(chat, "");
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void whatsAppSupportOpensTheCountrysNumber() {
        ChatWindow chat = openChat();
        chat.findViewById(R.id.btnWhats).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Without the messaging app's package installed, the button opens a web address for the
        // country's support number.
        assertEquals("https://wa.me/525512340000", web.getDataString());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once the package is registered with the shadow PackageManager, the button opens the
        // app's own send address for the same number.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        chat.findViewById(R.id.btnWhats).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=525512340000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFinishedBookingLeadsToTheAppointments() throws Exception {
        // The flag has to be set before the new MainActivity is built. Building it opens the
        // appointments screen and clears the flag.
        App.goToAppointments = true;
        // The field now points at the new activity, so settle and the checks below read this one
        // instead of the activity from setUp.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentAppointments);
        assertFalse(App.goToAppointments);
    }
}
