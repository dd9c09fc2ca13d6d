/*
 * Second page of the couple flow. The user picks a duration, a day within the next 60 days and a
 * time. Continue then writes these into App.appointment and asks the host to advance. The choice
 * is kept in priceSelected, durationSelected and appointmentDateSelected, plus two flags. Picking
 * a date clears the time flag, so the time must be picked after the date. When the view is
 * created, it prefills from an existing appointment. The host must implement BookFlowListener,
 * which onAttach checks.
 */
package mx.rennemex.scape.Book.BookCouple;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;

import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.R;
import mx.rennemex.scape.presentation.dialogs.SelectTimeDialog;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentBookCoupleDateTime extends Fragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.loService60) LinearLayout loService60;
    @BindView(R.id.loService90) LinearLayout loService90;
    @BindView(R.id.loService120) LinearLayout loService120;
    @BindView(R.id.loDate) RelativeLayout loDate;
    @BindView(R.id.loTime) RelativeLayout loTime;

    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.btnContinue) Button btnContinue;
    @BindView(R.id.btnDate) ImageButton btnDate;
    @BindView(R.id.btnTime) ImageButton btnTime;

    /**
     * The host activity, set in onAttach and used only by Continue to call nextTab.
     */
    private BookFlowListener flowListener;

    /**
     * Zero means no duration has been picked yet, and Continue refuses to go on in that state.
     */
    private float priceSelected;
    private int durationSelected;
    /**
     * One Date holds both the day and the time of day. The date picker keeps its time of day,
     * while the time dialog replaces the whole value.
     */
    private Date appointmentDateSelected;
    private boolean dateSelected = false;
    private boolean timeSelected = false;

    public FragmentBookCoupleDateTime() {
        // Required empty public constructor
    }

    /**
     * Prefills the screen from an appointment that already has a date or a first service. Date and
     * time displays are both filled from the same stored date.
     */
    private void setupAppointment() {

        if (App.appointment != null) {
            Log.wtf("[CoupleDateTime]", "setupAppointment: appointment available");

            if (App.appointment.getDate("date") != null) {
                setupDate(App.appointment.getDate());
                setupTime(App.appointment.getDate());
            }

            if (App.appointment.getService1() != null) {
                Service service = App.appointment.getService1();
                setupDuration(service.getDuration(), service.getPrice());
            }
        }
    }

    /**
     * Only 60, 90 and 120 select a layout. Any other value, e.g. 75, changes nothing, so
     * priceSelected stays 0 and Continue blocks.
     */
    private void setupDuration(int duration, float price) {
        if (duration == 60) {
            selectDuration(loService60, duration, price);
        } else if (duration == 90) {
            selectDuration(loService90, duration, price);
        } else if (duration == 120) {
            selectDuration(loService120, duration, price);
        }
    }

    /**
     * Shows the chosen day and tints the date labels. It also resets the time: timeSelected
     * becomes false, "__:__" is shown and the time labels turn white again. Children of loDate
     * that are not TextViews fail the cast and are skipped.
     */
    private void setupDate(Date mAppointmentDate) {
        appointmentDateSelected = mAppointmentDate;

        tvDate.setVisibility(View.VISIBLE);
        btnDate.setVisibility(View.INVISIBLE);
        tvDate.setText(Utils.dateFormat(appointmentDateSelected));

        for (int i = 0; i< loDate.getChildCount(); i++) {
            try {
                TextView v = (TextView) loDate.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }catch (Exception ignored) {}
        }

        dateSelected = true;
        timeSelected = false;

        btnTime.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.INVISIBLE);

        tvTime.setText("__:__");

        for (int i = 0; i< loTime.getChildCount(); i++) {
            try {
                TextView v = (TextView) loTime.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        Log.wtf("[CoupleDateTime]", "setupDate():" + appointmentDateSelected.toString());
    }

    /**
     * Shows the chosen time and marks it selected. The date flag is not touched, so this path
     * assumes setupDate has already run.
     */
    private void setupTime(Date aptmntDate) {
        appointmentDateSelected = aptmntDate;

        tvTime.setVisibility(View.VISIBLE);
        btnTime.setVisibility(View.INVISIBLE);
        tvTime.setText(Utils.hourFormat(appointmentDateSelected));

        for (int i = 0; i< loTime.getChildCount(); i++) {
            try {
                TextView v = (TextView) loTime.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        timeSelected = true;

        Log.wtf("[CoupleDateTime]", "setupTime():" + appointmentDateSelected.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_couple_date_time, container, false);
        ButterKnife.bind(this, view);

        // Starts with the current moment, so the date picker callback has a time of day to keep
        // even before any time is picked.
        appointmentDateSelected = Utils.getCalendarInstance().getTime();

        loService60.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Each duration carries a fixed price here: 60 min 1780, 90 min 2580, 120 min 3180.
            setupDuration(60, 1780);
        });

        loService90.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setupDuration(90, 2580);
        });

        loService120.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setupDuration(120, 3180);
        });

        loDate.setOnClickListener(v -> {
            // The upper limit is 60 days ahead: 60L*24*60*60*1000 = 5,184,000,000 ms. The long
            // literal avoids int overflow, because that product exceeds 2,147,483,647.
            Date maxDate = new Date(Utils.getCalendarInstance().getTime().getTime() + (60L*24*60*60*1000));
            Date minDate = Utils.getCalendarInstance().getTime();
            Calendar calendar = Utils.getCalendarInstance();

            // Copies the current selection, then replaces year, month and day, so hour and minute
            // are kept. For example, 10:30 on the 5th, picking the 12th, gives 10:30 on the 12th.
            DatePickerDialog dpd = new DatePickerDialog(getContext(), (view1, year, month, dayOfMonth) -> {
                Calendar c = Utils.getCalendarInstance();
                c.setTime(appointmentDateSelected);
                c.set(year, month, dayOfMonth);

                setupDate(c.getTime());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // The dialog cannot be dismissed with back or an outside tap, only through its own
            // buttons.
            dpd.setCancelable(false);
            dpd.getDatePicker().setMaxDate(maxDate.getTime());
            dpd.getDatePicker().setMinDate(minDate.getTime());

            dpd.show();
        });

        loTime.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            if(!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.select_date), Toast.LENGTH_LONG).show();
                return;
            }

            // The dialog starts from the current selection, and its callback hands the chosen date
            // and time to setupTime.
            SelectTimeDialog dialog = new SelectTimeDialog(getContext(), appointmentDateSelected, aptmntDate -> {
                setupTime(aptmntDate);
            });
        });

        btnContinue.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            // Checks run in the order duration, date, time. The first one that fails shows a toast
            // and stops.
            if (priceSelected==0) {
                Toast.makeText(getContext(), getString(R.string.required_duration), Toast.LENGTH_LONG).show();
                return;
            }

            if(!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }

            if(!timeSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }

            // Writes the choices into the shared appointment. Both services are changed in place:
            // they are one object until a different service is picked for person 2.
            App.appointment.setAppointmentDate(appointmentDateSelected);
            // The total is the float price, while each service gets it cast to int, e.g. 2580.0f
            // becomes 2580.
            App.appointment.setFinalAmount(priceSelected);
            App.appointment.getService1().setPrice((int) priceSelected);
            App.appointment.getService1().setDuration(durationSelected);
            App.appointment.getService2().setPrice((int) priceSelected);
            App.appointment.getService2().setDuration(durationSelected);

            // In BookCoupleActivity this moves to the resume page and creates the checkout there.
            flowListener.nextTab();
        });

        // Runs after the listeners are set and after the default date, so a stored appointment
        // date overrides the current moment.
        setupAppointment();

        return view;
    }

    /**
     * Stores duration and price, whitens the labels of all three duration layouts, then tints the
     * chosen one with the accent colour. Children that are not TextViews fail the cast and are
     * skipped.
     */
    private void selectDuration(LinearLayout layout, int duration, float price) {
        Log.wtf("[CoupleDateTime]", "Duration: " + duration + " Precio: " + price);

        durationSelected = duration;
        priceSelected = price;

        for (int i = 0; i< loService60.getChildCount(); i++) {
            try {
                TextView v = (TextView) loService60.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }catch (Exception ignored) {}
        }
        for (int i = 0; i< loService90.getChildCount(); i++) {
            try {
                TextView v = (TextView) loService90.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }catch (Exception ignored) {}
        }
        for (int i = 0; i< loService120.getChildCount(); i++) {
            try {
                TextView v = (TextView) loService120.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }catch (Exception ignored) {}
        }

        for (int i = 0; i< layout.getChildCount(); i++) {
            try {
                TextView v = (TextView) layout.getChildAt(i);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }catch (Exception ignored) {}
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Utils.getCalendarInstance();
        c.set(year, month, dayOfMonth);

        appointmentDateSelected = c.getTime();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // A host that is not a BookFlowListener fails the cast. That exception is replaced by
            // a RuntimeException saying the interface is required.
            flowListener = (BookFlowListener) context;
        }catch (Exception ex) {
            throw new RuntimeException("Must implement BookFlowListener");
        }
    }
}
