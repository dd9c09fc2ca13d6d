/*
 * Drives the single-appointment selection step: a swipeable pager of massage services, plus
 * duration, therapist gender, date and time pickers whose choices are held in fields until
 * Continue checks them. onCreateView binds the views, fills the pager from App.getServices, wires
 * every click handler and then calls setupAppointment, which replays an earlier App.appointment
 * through the same setup methods so the screen reopens with those picks. A date must be chosen
 * before a time, and choosing a date again clears the time. On a valid Continue, a clone of the
 * current pager service is filled with the choices, written to App.appointment, and the host moves
 * on through BookFlowListener.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mx.rennemex.scape.framework.adapters.NonDestroyablePagerAdapter;
import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.R;
import mx.rennemex.scape.presentation.dialogs.SelectTimeDialog;

/**
 * The host context must implement BookFlowListener, which onAttach enforces; the onDateSet
 * override stores only a date in appointmentDateSelected and touches no views.
 */
public class FragmentBookSingleSelect extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these are null before the view is created.
     */
    @BindView(R.id.vpServices)      ViewPager vpServices;
    @BindView(R.id.btnContinue)     Button btnContinue;
    @BindView(R.id.btnDate)         ImageButton btnDate;
    @BindView(R.id.btnTime)         ImageButton btnTime;
    @BindView(R.id.loLogo)          LinearLayout loLogo;
    @BindView(R.id.loBack)          LinearLayout loBack;
    @BindView(R.id.loNext)          LinearLayout loNext;
    @BindView(R.id.loService60)     LinearLayout loService60;
    @BindView(R.id.loService90)     LinearLayout loService90;
    @BindView(R.id.loService120)    LinearLayout loService120;
    @BindView(R.id.loMale)          LinearLayout loMale;
    @BindView(R.id.loFemale)        LinearLayout loFemale;
    @BindView(R.id.loBoth)          LinearLayout loBoth;
    @BindView(R.id.loDate)          RelativeLayout loDate;
    @BindView(R.id.loTime)          RelativeLayout loTime;
    @BindView(R.id.tvDate)          TextView tvDate;
    @BindView(R.id.tvTime)          TextView tvTime;
    @BindView(R.id.pagerIndicator)  PagerIndicator pagerIndicator;
    
    
//    Objects
    private ArrayList<Service> services;
    /**
     * Taken from the host context in onAttach; Continue calls nextTab on it once all choices pass
     * the checks.
     */
    private BookFlowListener flowListener;
    /**
     * Holds one FragmentServicePage per service; its count bounds the Back/Next paging in goToPage
     * and the page listener.
     */
    NonDestroyablePagerAdapter adapter;
    
//    Parameters
    private Date appointmentDateSelected;
    /**
     * Zero until a duration is picked; Continue treats priceSelected == 0 as no duration chosen.
     */
    private int durationSelected;
    private float priceSelected;
    /**
     * Null until a gender option is picked; holds "Male", "Female" or "Both", the same strings
     * setupGender matches when restoring.
     */
    private String therapist1GenderSelected;
    /**
     * These flags gate the time dialog and Continue; setupDate sets dateSelected and clears
     * timeSelected, and setupTime sets timeSelected.
     */
    private boolean dateSelected = false;
    private boolean timeSelected = false;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_book_single_select, container, false);
        ButterKnife.bind(this, mView);
    
        // Pages are added in list order, so a pager index is also an index into services, which
        // Continue and setupServiceName rely on.
        services = App.getServices(Service.Category.MASSAGE);
        adapter = new NonDestroyablePagerAdapter(getChildFragmentManager());
        for (Service s : services) {
            FragmentServicePage page = new FragmentServicePage();
            page.setService(s);
            adapter.addFragment(page, s.getTitle());
        }
        
        loLogo.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        vpServices.setAdapter(adapter);
        pagerIndicator.setWithViewPager(vpServices);
//        default date
        appointmentDateSelected = Utils.getCalendarInstance().getTime();
//        default back visibility
        loBack.setVisibility(View.GONE);
//        Next button behavior
        loNext.setOnClickListener(btnView -> {
            btnView.performHapticFeedback(1);
            // goToPage moves by one page and updates Back/Next visibility itself; the page-change
            // listener below does the same for swipes.
            goToPage("next");
        });
        
//        Back button behavior
        loBack.setOnClickListener(btnView -> {
            btnView.performHapticFeedback(1);
            goToPage("back");
        });
        
//        Select 60 minutes duration
        loService60.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            // Prices are fixed per duration here: 60 gives 890, 90 gives 1290, 120 gives 1590;
            // setupDuration ignores any other minute value.
            setupDuration(60, 890f);
        });
        
//        Select 90 minutes duration
        loService90.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            setupDuration(90, 1290f);
        });
    
//        Select 120 minutes duration
        loService120.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            setupDuration(120, 1590f);
        });
        
//        Select male therapist
        loMale.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            // The string stored here is what Continue writes as the therapist gender and what
            // setupGender compares against when restoring.
            selectGenre(loMale, "Male");
        });
        
//        Select female therapist
        loFemale.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            selectGenre(loFemale, "Female");
        });
        
//        Select male or female therapist
        loBoth.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            selectGenre(loBoth, "Both");
            
        });
    
//        Show date dialog
        loDate.setOnClickListener(btnView -> {
            // 60L * 24L * 60L * 60L * 1000L is 5,184,000,000 ms, i.e. 60 days; long literals are
            // needed because this exceeds the int maximum of about 2.1 billion.
            Date maxDate = new Date(Utils.getCalendarInstance().getTime().getTime() + 60L * 24L * 60L * 60L * 1000L);
            Date minDate = Utils.getCalendarInstance().getTime();
            Calendar cal = Utils.getCalendarInstance();
            // Calendar.set(year, month, day) changes only those fields, so the other fields keep
            // what the Utils calendar instance held; setupDate then clears any chosen time.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, day) -> {
                Calendar calendar = Utils.getCalendarInstance();
                calendar.set(year, month, day);
                setupDate(calendar.getTime());
           
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            // Not cancelable means the back key and outside taps do not dismiss the dialog.
            datePickerDialog.setCancelable(false);
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
            // The picker opens on today and allows only today through 60 days ahead.
            datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
            datePickerDialog.show();
        });
    
//        Show time dialog
        loTime.setOnClickListener(view -> {
            view.performHapticFeedback(1);
            // The time dialog needs the chosen day, so it is blocked until a date has been picked.
            if (!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.select_date), Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog gets the current appointment date and reports back a Date, which
            // setupTime stores as the whole appointment date.
            new SelectTimeDialog(getContext(), appointmentDateSelected, date -> setupTime(date));
        });
        
//        Button setup
        btnContinue.setOnClickListener(btn -> {
            // Checks run in the order duration, date, time, gender; the first missing one shows a
            // toast and ends the handler, so nothing is written to App.appointment.
            btn.performHapticFeedback(1);
//            Ensure a duration is selected
            if (priceSelected == 0) {
                Toast.makeText(getContext(), getString(R.string.required_duration), Toast.LENGTH_LONG).show();
                return;
            }
//            Ensure a date is select
            if (!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }
//            Ensure a time is select
            if (!timeSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }
//            Ensure a genre is select
            if (therapist1GenderSelected == null) {
                Toast.makeText(getContext(), getString(R.string.required_genre), Toast.LENGTH_LONG).show();
                return;
            }
            // An empty list means there is no page to take a service from, so a fixed error toast
            // is shown instead.
            if (services.size() > 0) {
                try {
//                    Get currently selected service
                    Service s1 = (Service) services.get(vpServices.getCurrentItem()).clone();
                    s1.setType("single");
                    // The float price is truncated to int, e.g. 1290f becomes 1290.
                    s1.setPrice((int) priceSelected);
                    s1.setDuration(durationSelected);
                    s1.setDate(appointmentDateSelected);
                    s1.setTherapistGender(therapist1GenderSelected);

                    // Both the service and the appointment date are stored before nextTab is
                    // called.
                    App.appointment.setService1(s1);
                    App.appointment.setAppointmentDate(appointmentDateSelected);
                    
                    flowListener.nextTab();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), "Ocurrió un error con nuestros servidores.", Toast.LENGTH_LONG).show();
            }
            
        });
    
//        Update next-back buttons
        vpServices.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps Back hidden on the first page and Next hidden on the last when the user
                // swipes; with a single page both are hidden.
                if (position <= 0) {
                    loBack.setVisibility(View.GONE);
                } else {
                    loBack.setVisibility(View.VISIBLE);
                }
    
                if (position >= adapter.getCount() - 1) {
                    loNext.setVisibility(View.GONE);
                } else {
                    loNext.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
    
        // Runs last so restored values overwrite the defaults set above, and the click listeners
        // it fires through performClick are already in place.
        setupAppointment();
        return mView;
    }
    
    private void setupAppointment() {
        // Null means no earlier appointment, and the screen keeps its defaults.
        if (App.appointment != null) {
            Log.wtf("[SingleSelect]", "setupAppointment: appointment available");
            if (App.appointment.getDate("date") != null) {
                // setupDate must run before setupTime: setupDate resets timeSelected to false, and
                // setupTime then sets it back to true with the same stored Date.
                setupDate(App.appointment.getDate());
                setupTime(App.appointment.getDate());
            }
            if (App.appointment.getService1() != null) {
                Service service1 = App.appointment.getService1();
                setupGender(service1.getTherapistGender());
                // Only 60, 90 or 120 restore a selection; any other stored duration leaves
                // duration and price unset, so Continue will ask for one.
                setupDuration(service1.getDuration(), service1.getPrice());
                // The pager jumps to the page whose title matches this one, ignoring case.
                setupServiceName(service1.getTitle(), 1);
            }
        }
    }
    
    private void setupGender(String therapistGender) {
        Log.wtf("[SingleSelect]", "setupGender: " + therapistGender);
        // therapistGender must not be null, as equals is called on it; any value other than "Both"
        // or "Female" selects Male. performClick goes through the listeners, so selectGenre runs
        // and haptic feedback fires.
        if (therapistGender.equals("Both")) {
            loBoth.performClick();
        } else if (therapistGender.equals("Female")) {
            loFemale.performClick();
        } else {
            loMale.performClick();
        }
    }
    
    private void setupDate(Date dateSelected) {
        appointmentDateSelected = dateSelected;
        tvDate.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout so the row does not
        // shift.
        btnDate.setVisibility(View.INVISIBLE);
        tvDate.setText(Utils.dateFormat(appointmentDateSelected));
    
    
        // Each child is cast to TextView; a child of another type throws, is logged and skipped,
        // so only text children turn accent.
        for (int i = 0; i < loDate.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loDate.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    
        this.dateSelected = true;
    
//        Reset time
        this.timeSelected = false;
        // A new date invalidates the earlier time: the "__:__" placeholder returns and Continue
        // refuses until a time is picked again.
        btnTime.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        tvTime.setText("__:__");
    
        for (int i = 0; i < loTime.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loTime.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        Log.wtf("[SingleSelect]", "setupDate():" + dateSelected.toString());
    }
    
    private void setupTime(Date timeSelected) {
        // The Date passed in replaces appointmentDateSelected entirely, day included, not just its
        // time of day.
        appointmentDateSelected = timeSelected;
        tvTime.setVisibility(View.VISIBLE);
        btnTime.setVisibility(View.INVISIBLE);
        tvTime.setText(Utils.hourFormat(appointmentDateSelected));
        // Children that are not TextViews fail the cast and are skipped silently.
        for (int i = 0; i < loTime.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loTime.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {}
        }
        this.timeSelected = true;
    
        Log.wtf("[SingleSelect]", "setupTime():" + this.appointmentDateSelected.toString());
    }
    
    private void setupDuration(int duration, float price) {
        // Maps minutes to the matching row; the price is passed through unchanged.
        if (duration == 60) {
            selectDuration(loService60, duration, price);
        } else if (duration == 90) {
            selectDuration(loService90, duration, price);
        } else if (duration == 120) {
            selectDuration(loService120, duration, price);
        }
    }
    
    private void setupServiceName(String serviceTitle, int service) {
        Log.wtf("[SingleSelect]", "Service: " + serviceTitle + ", service: " + service);
        // Every matching title moves the pager, so with duplicate titles the last match wins; a
        // service number other than 1 never moves it.
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getTitle().equalsIgnoreCase(serviceTitle) && service == 1) {
                vpServices.setCurrentItem(i);
            }
        }
    }
    
    private void selectDuration(LinearLayout loDuration, int minutes, float price) {
        // All three rows are reset to white before the chosen one turns accent, so only one
        // duration row is highlighted at a time.
        durationSelected = minutes;
        priceSelected = price;
//        60 minutes
        for (int i = 0; i < loService60.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loService60.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
//        90 minutes
        for (int i = 0; i < loService90.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loService90.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
        
//        120 minutes
        for (int i = 0; i < loService120.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loService120.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
        
//        New duration
        for (int i = 0; i < loDuration.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loDuration.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {}
        }
    }
    
    private void selectGenre(LinearLayout loGenre, String genre) {
        // Same pattern as selectDuration: all three gender rows go white, then the chosen row
        // turns accent.
        therapist1GenderSelected = genre;
//        Male
        for (int i = 0; i < loMale.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loMale.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
//        Female
        for (int i = 0; i < loFemale.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loFemale.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
//        Male or female
        for (int i = 0; i < loBoth.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loBoth.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {}
        }
        
        for (int i = 0 ; i < loGenre.getChildCount(); i++) {
            try {
                TextView tv = (TextView) loGenre.getChildAt(i);
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
            } catch (Exception e) {}
        }
        
    }
    
    public void goToPage(String direction) {
        int currentPage = vpServices.getCurrentItem();
        // Any direction other than "next" moves back. With 3 pages on page 1, "next" gives 2,
        // which reaches count - 1 = 2, so Next is hidden and the page stays 2; "back" from page 0
        // gives -1, clamped to 0 with Back hidden.
        int newPage = (direction.equals("next")) ? currentPage + 1 : currentPage - 1;
    
        if (newPage <= 0) {
            loBack.setVisibility(View.GONE);
            newPage = 0;
        } else {
            loBack.setVisibility(View.VISIBLE);
        }
    
        if (newPage >= adapter.getCount() - 1) {
            loNext.setVisibility(View.GONE);
            newPage = adapter.getCount() - 1;
        } else {
            loNext.setVisibility(View.VISIBLE);
        }
        vpServices.setCurrentItem(newPage, true);
        
    }
    
    
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Sets only year, month and day, leaving the calendar's other fields as Utils returned
        // them; unlike setupDate it changes no flags or views.
        Calendar calendar = Utils.getCalendarInstance();
        calendar.set(year, month, day);
        appointmentDateSelected = calendar.getTime();
    }
    
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A context of another type throws ClassCastException, rethrown as a RuntimeException
            // so the fragment cannot run without the listener.
            flowListener = (BookFlowListener) context;
        } catch (Exception e) {
            throw new RuntimeException("Must implement BookFlowListener");
        }
    }
}
