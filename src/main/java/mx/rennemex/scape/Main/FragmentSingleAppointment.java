/*
 * Shows one appointment in detail: the services with therapist gender, the price, address and
 * date, each assigned therapist with avatar and add-on extras, a status timeline, and call, chat
 * and cancel actions. The host must pass the appointment through setAppointment before the view is
 * created. onCreateView then fills the bound views, wires the three buttons and finally calls
 * createTimeline with the appointment's status. statusList is filled in onCreateView and then read
 * and altered by createTimeline, so that method relies on the five labels being present.
 * Cancelling reports back by reloading the parent FragmentAppointments, and the call action goes
 * through requestCall to a cloud dial request.
 */
package mx.rennemex.scape.Main;

import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.Addon;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.framework.TimeLineStep;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.customViews.CircleTransform;
import mx.rennemex.scape.presentation.dialogs.ChatWindow;

public class FragmentSingleAppointment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these fields through the generated binding class;
     * they stay null until then and again after unbind.
     */
    @BindView(R.id.loTimeline) LinearLayout loTimeline;
    @BindView(R.id.tvServiceTitle) TextView tvTitle;
    @BindView(R.id.tvDetail) TextView tvDetail;
    @BindView(R.id.tvServiceAddress) TextView tvAddress;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.loTherapist1) LinearLayout loTherapist1;
    @BindView(R.id.tvTherapistStatus1) TextView tvTherapistStatus1;
    @BindView(R.id.tvTherapistName1) TextView tvTherapistName1;
    @BindView(R.id.ivAvatar1) ImageView ivAvatar1;
    @BindView(R.id.loTherapist2) LinearLayout loTherapist2;
    @BindView(R.id.tvTherapistStatus2) TextView tvTherapistStatus2;
    @BindView(R.id.tvTherapistName2) TextView tvTherapistName2;
    @BindView(R.id.ivAvatar2) ImageView ivAvatar2;
    @BindView(R.id.tvExtrasTitle1) TextView tvExtrasTitle1;
    @BindView(R.id.tvExtrasTitle2) TextView tvExtrasTitle2;
    @BindView(R.id.llExtrasList1) LinearLayout llExtrasList1;
    @BindView(R.id.llExtrasList2) LinearLayout llExtrasList2;
    @BindView(R.id.btnAction) Button btnAction;
    @BindView(R.id.btnCall) ImageView btnCall;
    @BindView(R.id.btnChat) ImageView btnChat;

    /**
     * Rebuilt on each createTimeline call, with one entry per label in statusList, in the same
     * order.
     */
    private final ArrayList<TimeLineStep> timeLineList = new ArrayList<>();
    /**
     * Holds the five step labels set in onCreateView; createTimeline may overwrite index 4 for
     * statuses 5 to 7, so refilling the list on each view creation restores the default label.
     */
    private final ArrayList<String> statusList = new ArrayList<>();
    /**
     * Stays null unless setAppointment runs; while it is null, onCreateView returns the bare
     * layout with no data, listeners or timeline.
     */
    private ParseAppointment appointment = null;

    public FragmentSingleAppointment() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_single_appointment, container, false);
        // Assigns every @BindView field from rootView, so it must come before any of them is
        // touched below.
        ButterKnife.bind(this, rootView);

        if (appointment == null) {
            return rootView;
        }

        // Cleared first so that a recreated view does not append a second set of labels; the list
        // must end with exactly five entries because createTimeline writes index 4.
        statusList.clear();
        statusList.add(getString(R.string.status_step_0));
        statusList.add(getString(R.string.status_step_1));
        statusList.add(getString(R.string.status_step_2));
        statusList.add(getString(R.string.status_step_3));
        statusList.add(getString(R.string.status_step_4));

        // ---------------------------------------------------
        // Load data on sub panels
        // ---------------------------------------------------
        String title = appointment.getService1NameFromData(appointment.getDurationFromData(), getResources());
        // title and gender are reused below for the second service, so the first service's text is
        // written out before they are overwritten.
        String gender = appointment.getService1TherapistGenderFromData();
        String cat = appointment.getAppointmentCategoryTypeTitle();


        // ---------------------------------------------------
        // Main info
        // ---------------------------------------------------
        tvTherapistName1.setText(String.format(getResources().getString(R.string.format_appointment_service_therapist_gender), title, Utils.therapistGender(gender, true)));

        // ---------------------------------------------------
        // Couple ? Info
        // ---------------------------------------------------
        title = appointment.getService2NameFromData(appointment.getDurationFromData(), getResources());
        gender = appointment.getService2TherapistGenderFromData();
        // When either value is empty, tvTherapistName2 keeps whatever text the layout gave it.
        if (!title.equals("") && !gender.equals("")) {
            tvTherapistName2.setText(String.format(getResources().getString(R.string.format_appointment_service_therapist_gender), title, Utils.therapistGender(gender, true)));
        }


        // ---------------------------------------------------
        // Global info
        // ---------------------------------------------------
        tvTitle.setText(cat + "");
        tvDetail.setText(appointment.getFinalAmountFromData());

        // The address may be absent, so the field is cleared explicitly and no layout text
        // remains.
        if (appointment.getAppointmentAddress() != null) {
            tvAddress.setText(appointment.getAppointmentAddress().getFullAddress());
        }
        else {
            tvAddress.setText("");
        }

        if (appointment.hasTimeZone()) {
            tvDate.setText(Utils.dateTimeFormat(appointment.getDate(), appointment.getTimeZoneId()));
        }
        else {
            tvDate.setText(Utils.dateTimeFormat(appointment.getDate(), null));
        }


        // -----------------------------------
        // THERAPIST 1 and THERAPIST 2
        // -----------------------------------

        // THERAPIST 1
        if (appointment.getTherapist() != null) {
            // An assigned therapist puts their name on the status line; the avatar is loaded only
            // if the therapist object has an "avatar" file.
            tvTherapistStatus1.setText(appointment.getTherapistName(appointment.getTherapist()));
            ParseFile avatarFile = appointment.getTherapist().getParseFile("avatar");
            if (avatarFile != null) {
                String thumbURL = avatarFile.getUrl().replace("http://", "https://");

                Picasso.get().load(thumbURL).transform(new CircleTransform()).into(ivAvatar1);
            }
        }
        else {
            tvTherapistStatus1.setText(getString(R.string.therapist_not_assigned));
        }

        // Fill extras
        if (!appointment.getAddonsFromData("arrayAddonListService1").isEmpty()) {

            tvExtrasTitle1.setVisibility(View.VISIBLE);
            llExtrasList1.setVisibility(View.VISIBLE);

            // Old rows are removed before new ones are added, so rebuilding the view does not
            // duplicate extras.
            llExtrasList1.removeAllViews();

            for (Addon addon: appointment.getAddonsFromData("arrayAddonListService1")) {

                // Each extra becomes one line of name, space, duration and " Min.", so a 30-minute
                // add-on reads as its name followed by "30 Min.".
                String stext = addon.getName() + " " + addon.getDuration() + " Min.";

                TextView tvExtra = new TextView(getActivity());
                tvExtra.setTextAppearance(R.style.AppointmentTherapistName);
                tvExtra.setText(stext);
                llExtrasList1.addView(tvExtra);

            }
        }
        else {
            tvExtrasTitle1.setVisibility(View.GONE);
            llExtrasList1.setVisibility(View.GONE);
        }


        // SHOW IF COUPLE FOR THERAPIST 2
        if (appointment.isCouple()) {
            // The second therapist panel is made visible only for couple appointments; otherwise
            // it keeps the visibility set in the layout.
            loTherapist2.setVisibility(View.VISIBLE);

            if (appointment.getTherapist2() != null) {

                tvTherapistStatus2.setText(appointment.getTherapistName(appointment.getTherapist2()));

                ParseFile avatarFile = appointment.getTherapist2().getParseFile("avatar");
                if (avatarFile != null) {
                    String thumbURL = avatarFile.getUrl().replace("http://", "https://");
                    Picasso.get().load(thumbURL).transform(new CircleTransform()).into(ivAvatar2);
                }
            }
            else {
                tvTherapistStatus2.setText(getString(R.string.therapist_not_assigned));
            }

            // Fill extras
            if (!appointment.getAddonsFromData("arrayAddonListService2").isEmpty()) {

                tvExtrasTitle2.setVisibility(View.VISIBLE);
                llExtrasList2.setVisibility(View.VISIBLE);

                llExtrasList2.removeAllViews();

                for (Addon addon: appointment.getAddonsFromData("arrayAddonListService2")) {

                    String stext = addon.getName() + " " + addon.getDuration() + " Min.";

                    TextView tvExtra = new TextView(getActivity());
                    tvExtra.setTextAppearance(R.style.AppointmentTherapistName);
                    tvExtra.setText(stext);
                    llExtrasList2.addView(tvExtra);

                }
            }
            else {
                tvExtrasTitle2.setVisibility(View.GONE);
                llExtrasList2.setVisibility(View.GONE);
            }

        }


        // ------------------------------------------
        // Status buttons: Call, Chat and Cancel
        // ------------------------------------------
        btnCall.setVisibility(appointment.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // Call and chat are offered only while the status equals 2; any other value hides both.
        btnChat.setVisibility(appointment.getStatus() == 2 ? View.VISIBLE : View.GONE);

        // Statuses 4, 5 and 6 hide the cancel button; every other status, including 7, leaves it
        // as the layout shows it.
        if (appointment.getStatus() > 3 && appointment.getStatus() < 7) {
            btnAction.setVisibility(View.GONE);
        }

        btnAction.setOnClickListener(view -> {

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            // The positive button runs the cancellation, and the negative one only closes the
            // dialog.
            new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.warning_cancel_appointment))
                .setPositiveButton(getString(R.string.yes_keep_service), (dialog, which) -> {
                    // Once the save completes, the parent fragment reloads its content; this cast
                    // requires this fragment to be a child of FragmentAppointments.
                    appointment.cancel((SaveCallback) e -> {
                        ((FragmentAppointments)getParentFragment()).loadContent();
                    });
                })
                .setNegativeButton(getString(R.string.no_cancel_service), null)
                .create()
                .show();

        });


        btnCall.setOnClickListener(view -> {

            new AlertDialog.Builder(getActivity())
                    .setMessage("Esta acción solicitará una llamada telefónica con tu terapeuta, la llamada será anónima por ambas partes")
                    .setPositiveButton("Solicitar llamada", (dialog, which) -> {
                        // requestCall only starts the request; the dialog closes right away
                        // without waiting for the result.
                        requestCall(appointment);
                        dialog.dismiss();
                    })
                    .setNegativeButton("Cancelar", null)
                    .create()
                    .show();

        });


        btnChat.setOnClickListener(view -> {

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            ChatWindow chat = new ChatWindow(getContext(), appointment);

            chat.show();

        });


        // Runs last, after statusList has its five labels, and appends one row per step to
        // loTimeline.
        createTimeline(appointment.getStatus());


        return rootView;
    }

    /**
     * Sends a dial request for the given appointment and reports the outcome in a dialog; both
     * callbacks log the server text first.
     */
    private void requestCall(ParseAppointment appoint) {

        Cloud.createDialRequest(appoint, new Cloud.DoneCallback() {
            @Override
            public void onSuccess(String response) {

                Log.i("DIAL REQ", response);

                // The response may arrive after the fragment has left its activity; with no host
                // there is no context for a dialog, so the result is only logged.
                if (getActivity() == null) {
                    return;
                }

                new AlertDialog.Builder(getActivity())
                        .setMessage("Recibirás una llamada en los próximos segundos")
                        .setPositiveButton("Ok", null)
                        .show();

            }

            @Override
            public void onError(String code, String message) {

                Log.i("DIAL REQ ERROR", message);

                if (getActivity() == null) {
                    return;
                }

                new AlertDialog.Builder(getActivity())
                        .setMessage("No fue posible conectar la llamada")
                        .setPositiveButton("Ok", null)
                        .show();

            }
        });

    }


    // =======================================================================
    // createTimeline
    // =======================================================================
    public void createTimeline(int status) {

        // Starts from an empty step list so that repeated calls do not pile up entries in
        // timeLineList.
        timeLineList.clear();

        // Statuses 5, 6 and 7 share the fifth slot: the label at index 4 is swapped for the
        // matching string and the status is clamped to 4. For example, status 6 shows
        // status_step_6 as the current step, with steps 0 to 3 before it.
        if (status == 5) {
            statusList.set(4, getString(R.string.status_step_5));
            status = 4;
        }

        if (status == 6) {
            statusList.set(4, getString(R.string.status_step_6));
            status = 4;
        }

        if (status == 7) {
            statusList.set(4, getString(R.string.status_step_7));
            status = 4;
        }

        // An index below status gets the flags (false, true), the index equal to status gets
        // (true, false) and later ones get (false, false). For example, status 2 gives two earlier
        // steps, one current step at index 2 and two later ones, while status 8 marks all five as
        // earlier.
        for (int j = 0; j < statusList.size(); j++) {
            if (j < status) {
                timeLineList.add(new TimeLineStep(statusList.get(j), false, true));
            }
            else if (j == status) {
                timeLineList.add(new TimeLineStep(statusList.get(j), true, false));
            }
            else {
                timeLineList.add(new TimeLineStep(statusList.get(j), false, false));
            }
        }

        LinearLayout llStep;

        int count = 0;

        for (TimeLineStep data: timeLineList) {

            // Get new layout
            llStep = (LinearLayout)View.inflate(getContext(), R.layout.item_timeline, null);
            // Get step views
            TextView tvStepTitle = (TextView)llStep.findViewById(R.id.tvStepTitle);
            TimelineView timelineView = (TimelineView) llStep.findViewById(R.id.tlStep);


            // The line type comes from the row's position among all steps, so the first and last
            // rows draw their line ends differently from the middle rows.
            int tlType = TimelineView.getTimeLineViewType(count, timeLineList.size());


            // Each row starts with the inactive marker and the disabled text colour. The checks
            // below override this, and isFinished is applied last, so it wins if both flags are
            // set.
            timelineView.setMarker(ContextCompat.getDrawable(getContext(), R.drawable.ic_marker_inactive), ContextCompat.getColor(getContext(), R.color.white));
            timelineView.setMarkerSize(14);
            timelineView.setLineWidth(2);
            tvStepTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.disabled));


            if (data.isActive()) {
                timelineView.setMarker(ContextCompat.getDrawable(getContext(), R.drawable.marker), ContextCompat.getColor(getContext(), R.color.timeline_accent));
                tvStepTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.timeline_accent));
                tvStepTitle.setTextSize(18f);
            }

            if (data.isFinished()) {
                timelineView.setMarker(ContextCompat.getDrawable(getContext(), R.drawable.ic_marker_inactive), ContextCompat.getColor(getContext(), R.color.white));
                tvStepTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            tvStepTitle.setText(data.getTitle());
            timelineView.initLine(tlType);

            tvStepTitle.setText(data.getTitle());

            // Rows are appended to loTimeline in step order.
            loTimeline.addView(llStep);
            count++;
        }

    }

    /**
     * Must run before onCreateView, which shows an empty view when this field is null.
     */
    public void setAppointment(ParseAppointment appoint) {
        appointment = appoint;
    }

}
