/*
 * Runs the selection page of the treatment booking, where the user picks a treatment, a duration
 * card, an optional massage, a date and a time. Treatments are shown as pages in a nested pager,
 * and massages are listed in a spinner. onCreateView loads both lists from App, builds the pager
 * and spinner, and wires all listeners. It then calls setupAppointment last, which restores the
 * choices already held in the shared App.appointment. The choices live in the fields of this
 * fragment. Continue checks them, writes a configured copy of the chosen service and the category
 * into App.appointment, and then calls nextTab on the host activity that onAttach stored.
 */
package mx.rennemex.scape.Book.BookTreatment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import mx.rennemex.scape.Book.BookSingle.FragmentServicePage;
import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.R;
import mx.rennemex.scape.presentation.dialogs.SelectTimeDialog;

public class FragmentBookTreatmentSelect extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Pager page i shows services.get(i), and Continue relies on that match when it reads
     * vpServices.getCurrentItem().
     */
    private ArrayList<Service> services;
    /**
     * Spinner position i is massages.get(i), because prepareMassages adds the titles in list
     * order.
     */
    private ArrayList<Service> massages;
    private ArrayAdapter<String> adapterServices;

    /**
     * Holds the date and time together; the date picker replaces only year, month and day, and
     * setupTime replaces the whole value.
     */
    private Date appointmentDateSelected;
    /**
     * Set only by selectService; Continue checks it against 60 to decide whether a massage is
     * added.
     */
    private int durationSelected;
    /**
     * Remains 0 until a duration card is chosen, and Continue rejects a price of 0 as no service
     * selected.
     */
    private float priceSelected;

    NonDestroyablePagerAdapter adapter;
    private BookFlowListener flowListener;
    /**
     * A time can be picked only after a date, and each new date resets timeSelected to false.
     */
    private boolean dateSelected = false;
    private boolean timeSelected = false;

    @BindView(R.id.loLogo)
    LinearLayout loLogo;

    @BindView(R.id.loDate)
    RelativeLayout loDate;

    @BindView(R.id.loTime)
    RelativeLayout loTime;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.btnDate)
    ImageButton btnDate;

    @BindView(R.id.btnTime)
    ImageButton btnTime;

    @BindView(R.id.loService1)
    LinearLayout loService1;

    @BindView(R.id.loService2)
    LinearLayout loService2;

    @BindView(R.id.loService3)
    LinearLayout loService3;

    @BindView(R.id.loMassage)
    LinearLayout loMassage;

    @BindView(R.id.vpServices)
    ViewPager vpServices;

    @BindView(R.id.loBack)
    LinearLayout loBack;

    @BindView(R.id.loNext)
    LinearLayout loNext;

    @BindView(R.id.spnService)
    Spinner spnService;

    @BindView(R.id.pagerIndicator)
    PagerIndicator pagerIndicator;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentBookTreatmentSelect() {

    }

    /**
     * Setup appointment already settled
     */
    private void setupAppointment() {
        // Must run after services, massages and both adapters exist, because setupServiceName and
        // setupExtraServiceName read them.
        if (App.appointment != null) {
            Log.wtf("[TreatmentSelect]", "setupAppointment: appointment available");

            // Date and time are both restored from the same stored Date, so a restored appointment
            // counts as fully dated.
            if (App.appointment.getDate("date") != null) {
                setupDate(App.appointment.getDate());
                setupTime(App.appointment.getDate());
            }

            // For example, a bundle saved with an extra of 90 minutes gives 60 + 90 = 150, which
            // selects the third card and keeps the saved price rather than 2550.
            if (App.appointment.getService1() != null) {
                Service service = App.appointment.getService1();
                // Only 60, 120 or 150 highlight a card. Any other duration leaves the price and
                // duration unchanged. A bundle's length is its 60 treatment minutes plus the massage.
                setupDuration(service.getDuration() + (service.getExtra() != null ? service.getExtraDuration() : 0), service.getPrice());
                setupServiceName(service.getTitle(), 1);

                // Only a bundle has a massage. Its extra name is matched against massage titles by
                // containment, since Continue builds it as "Masaje " plus the title.
                if (App.appointment.getAppointmentCategory().equals("bundle")) {
                    String extra = service.getExtraName();
                    Log.wtf("[TreatmentSelect]", "extra: " + extra);
                    setupExtraServiceName(extra, 1);
                }
            }

        }
    }

    /**
     * Choosing a date clears any earlier time: the time box goes back to the placeholder and white
     * text, and timeSelected becomes false.
     */
    private void setupDate(Date date) {
        this.appointmentDateSelected = date;

        tvDate.setVisibility(View.VISIBLE);
        btnDate.setVisibility(View.INVISIBLE);
        tvDate.setText(Utils.dateFormat(appointmentDateSelected));

        // Children that are not TextViews, such as the image button, throw a ClassCastException.
        // That is caught and printed, so only text children get the accent color.
        for (int i =0; i < loDate.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loDate.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dateSelected = true;
        timeSelected = false;
        btnTime.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        tvTime.setText("__:__");

        for (int i =0; i < loTime.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loTime.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.wtf("[TreatmentSelect]", "setupDate():" + appointmentDateSelected.toString());
    }

    /**
     * Marks the time chosen and shows its hour. The whole Date, including its day, is taken from
     * the argument.
     */
    private void setupTime(Date date) {
        this.appointmentDateSelected = date;

        tvTime.setVisibility(View.VISIBLE);
        btnTime.setVisibility(View.INVISIBLE);
        tvTime.setText(Utils.hourFormat(appointmentDateSelected));

        for (int i =0; i < loTime.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loTime.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception ignored) {
            }
        }

        timeSelected = true;
        Log.wtf("[TreatmentSelect]", "setupTime():" + appointmentDateSelected.toString());

    }

    /**
     * 60 hides the massage picker, while 120 and 150 show it. Any other value changes nothing, not
     * even durationSelected or priceSelected.
     */
    private void setupDuration(int duration, float price) {
        if (duration == 60) {
            loMassage.setVisibility(View.GONE);
            selectService(loService1, duration, price);
        } else if (duration == 120) {
            loMassage.setVisibility(View.VISIBLE);
            selectService(loService2, duration, price);
        } else if (duration == 150) {
            loMassage.setVisibility(View.VISIBLE);
            selectService(loService3, duration, price);
        }
    }

    /**
     * Moves the pager to the treatment whose title equals the given one. If several match, the
     * last one wins; if none match, the page stays as it is. It acts only when service is 1.
     */
    private void setupServiceName(String title, int service) {
        Log.wtf("[TreatmentSelect]", "Service: " + title + ", service: " + service);
        for (int i = 0 ; i < services.size(); i++) {
            if (services.get(i).getTitle().equals(title) && service == 1) {
                vpServices.setCurrentItem(i);
            }
        }
    }

    /**
     * Matches by containment: an extra name "Masaje X" selects the massage titled "X". If several
     * titles are contained, the last one wins.
     */
    private void setupExtraServiceName(String title, int service) {
        for (int i = 0 ; i < massages.size(); i++) {
            if (title.contains(massages.get(i).getTitle()) && service == 1) {
                spnService.setSelection(i);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_book_treatment_select, container, false);
        ButterKnife.bind(this, view);

        // Both lists must be loaded before prepareMassages and the pager loop that follow.
        services = App.getServices(Service.Category.TREATMENT);
        massages = App.getServices(Service.Category.MASSAGE);

        prepareMassages();

        FragmentServicePage fragment;
        adapter = new NonDestroyablePagerAdapter(getChildFragmentManager());

        for (Service service : services) {
            fragment = new FragmentServicePage();
            fragment.setService(service);
            adapter.addFragment(fragment, service.getTitle());
        }

        // With one treatment or none, both arrows are hidden; onPageSelected then never shows them
        // again.
        if (services.size() <= 1) {
            loBack.setVisibility(View.GONE);
            loNext.setVisibility(View.GONE);
        }

        loLogo.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();

        vpServices.setAdapter(adapter);
        pagerIndicator.setWithViewPager(vpServices);

        // Starts at now. The date picker keeps this value's time of day when it replaces year,
        // month and day.
        appointmentDateSelected = Utils.getCalendarInstance().getTime();

        // The pager starts at page 0, so the back arrow begins hidden whatever the check above
        // found.
        loBack.setVisibility(View.GONE);
        loNext.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            goToPage("next");
        });

        loBack.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            goToPage("back");
        });

        // Each card has a fixed pair: 60 min for 1390, 120 for 2180 and 150 for 2550.
        loService1.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setupDuration(60, 1390f);
        });

        loService2.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setupDuration(120, 2180f);
        });

        loService3.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setupDuration(150, 2550f);
        });

        loDate.setOnClickListener(v -> {
            // 60L × 1000 × 60 × 24 × 60 = 5,184,000,000 ms, which is 60 days ahead. The long
            // literal keeps the product from overflowing int.
            Date newDate = new Date(Utils.getCalendarInstance().getTime().getTime() + 60L * 1000 * 60 * 24 * 60);
            Date minDate = Utils.getCalendarInstance().getTime();

            Calendar calendarInstance = Utils.getCalendarInstance();
            // Keeps the time of day from appointmentDateSelected and replaces only year, month and
            // day; setupDate then resets the time selection.
            DatePickerDialog dialog = new DatePickerDialog(getContext(), (view15, year, month, dayOfMonth) -> {
                Calendar calendarInstance1 = Utils.getCalendarInstance();
                calendarInstance1.setTime(appointmentDateSelected);
                calendarInstance1.set(year, month, dayOfMonth);

                setupDate(calendarInstance1.getTime());

            }, calendarInstance.get(Calendar.YEAR), calendarInstance.get(Calendar.MONTH), calendarInstance.get(Calendar.DAY_OF_MONTH));

            // The dialog can be closed only with its buttons.
            dialog.setCancelable(false);
            dialog.getDatePicker().setMaxDate(newDate.getTime());
            dialog.getDatePicker().setMinDate(minDate.getTime());
            dialog.show();
        });

        loTime.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.select_date), Toast.LENGTH_LONG).show();
                return;
            }

            // setupTime is passed as the callback, so the chosen time goes through the same path
            // that marks timeSelected.
            new SelectTimeDialog(getContext(), appointmentDateSelected, this::setupTime);
        });

        // Continue button, set up the appointment and go to the next view
        btnContinue.setOnClickListener(view12 -> {
            view12.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The checks run in order: duration card, then date, then time. The first one that
            // fails shows a toast and stops.
            if (priceSelected == 0) {
                Toast.makeText(getContext(), getString(R.string.required_service), Toast.LENGTH_LONG).show();
                return;
            }

            if (!dateSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }

            if (!timeSelected) {
                Toast.makeText(getContext(), getString(R.string.required_date), Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // With no treatments, Continue returns without a message and without advancing.
                if (services.size() == 0) {
                    return;
                }

                // The category and catalog id are reset each time. Going back and choosing the 60
                // card therefore turns a former bundle back into a plain treatment.
                App.appointment.setAppointmentCategory("treatment");

                App.appointment.setServicesCatalogId("0O2AcYDF07");
                App.appointment.setAppointmentDate(appointmentDateSelected);

                int currentItemService = vpServices.getCurrentItem();
                // The treatment on the current pager page is picked, and a clone of it is
                // configured instead of the list entry.
                Service service = (Service) services.get(currentItemService).clone();
                service.setType("single");
                service.setPrice((int) priceSelected);
                // The duration stays 60 even for bundles; the extra minutes go into setExtra. For
                // example, the 150 card gives an extra of 90 minutes at price 2550.
                service.setDuration(60);
                service.setTherapistGender("Female");

                if (durationSelected > 60) {
                    // The spinner position indexes massages directly, which relies on the order
                    // that prepareMassages set up.
                    int currentItemMassage = spnService.getSelectedItemPosition();
                    Service massage = (Service) massages.get(currentItemMassage).clone();

                    service.setExtra("Masaje " + massage.getTitle(), this.durationSelected - 60);

                    App.appointment.setAppointmentCategory("bundle");
                    App.appointment.setServicesCatalogId("SolCV6GD8f");
                }

                App.appointment.setService1(service);

                flowListener.nextTab();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        });

        vpServices.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The arrows follow the page only when there is more than one treatment. The first
                // page hides back, and the last page hides next.
                if (services.size() > 1) {
                    if (i <= 0) {
                        loBack.setVisibility(View.GONE);
                    }else{
                        loBack.setVisibility(View.VISIBLE);
                    }

                    if (i >= adapter.getCount() - 1) {
                        loNext.setVisibility(View.GONE);
                    }else{
                        loNext.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Restoring here, after all adapters and listeners are in place, lets setCurrentItem
        // trigger onPageSelected to update the arrows.
        setupAppointment();
        return view;
    }

    /**
     * Resets the text of all three cards to white, then colors the chosen card with the accent. It
     * also stores that card's duration and price for Continue.
     */
    private void selectService(LinearLayout loService, int duration, float price) {
        this.durationSelected = duration;
        this.priceSelected = price;

        for (int i =0; i < loService1.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loService1.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception ignored) { }
        }

        for (int i =0; i < loService2.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loService2.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception ignored) { }
        }

        for (int i =0; i < loService3.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loService3.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception ignored) { }
        }

        for (int i =0; i < loService.getChildCount(); i++) {
            try {
                TextView textView = (TextView) loService.getChildAt(i);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception ignored) { }
        }
    }

    /**
     * Fills the spinner with massage titles in the same order as massages, so the selected
     * position indexes that list.
     */
    private void prepareMassages() {
        ArrayList<String> titles = new ArrayList<>();
        for (Service service : massages) {
            titles.add(service.getTitle());
        }
        adapterServices = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, titles);
        adapterServices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnService.setAdapter(adapterServices);
    }

    /**
     * Any action other than "next" moves back. The target is clamped to the range 0 to count - 1,
     * so "back" on page 0 gives -1, which becomes 0. Arrow visibility is set for the clamped page.
     */
    public void goToPage(String action) {
        int currentItem = vpServices.getCurrentItem();
        if (action.equals("next")) currentItem += 1;
        else currentItem -= 1;

        if (currentItem <= 0) {
            currentItem = 0;
            loBack.setVisibility(View.GONE);
        }else{
            loBack.setVisibility(View.VISIBLE);
        }

        if (currentItem >= adapter.getCount() - 1) {
            currentItem = adapter.getCount() - 1;
            loNext.setVisibility(View.GONE);
        }else{
            loNext.setVisibility(View.VISIBLE);
        }

        vpServices.setCurrentItem(currentItem, true);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendarInstance = Utils.getCalendarInstance();
        calendarInstance.set(year, month, day);
        appointmentDateSelected = calendarInstance.getTime();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host must implement BookFlowListener; otherwise attaching fails with a
        // RuntimeException.
        try {
            flowListener = (BookFlowListener) context;
        } catch (Exception e) {
            throw new RuntimeException("Must implement BookFlowListener");
        }
    }
}
