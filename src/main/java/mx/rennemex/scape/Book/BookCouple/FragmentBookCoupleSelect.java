/*
 * Lets the user pick a massage service and a therapist gender for each of the two people in a
 * couple booking, then stores both choices in the shared App.appointment and moves the booking
 * flow forward. onCreateView binds the views, fills both spinners from the massage service list
 * and wires the six gender tiles and the Continue button. It then restores any services already
 * stored on App.appointment by selecting the matching spinner entries and clicking the matching
 * tiles. genreXSelected holds the gender picks between clicks, and the host activity must
 * implement BookFlowListener, which onAttach checks.
 */
package mx.rennemex.scape.Book.BookCouple;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.R;

public class FragmentBookCoupleSelect extends Fragment {

    @BindView(R.id.spnService1)
    Spinner spnService1;

    @BindView(R.id.spnService2)
    Spinner spnService2;

    @BindView(R.id.loMale1)
    LinearLayout loMale1;
    @BindView(R.id.loFemale1)
    LinearLayout loFemale1;
    @BindView(R.id.loBoth1)
    LinearLayout loBoth1;

    @BindView(R.id.loMale2)
    LinearLayout loMale2;
    @BindView(R.id.loFemale2)
    LinearLayout loFemale2;
    @BindView(R.id.loBoth2)
    LinearLayout loBoth2;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    /**
     * Set in onAttach from the host activity; Continue calls nextTab on it once both services are
     * stored.
     */
    BookFlowListener flowListener;

    /**
     * Massage services from App; spinner positions index straight into this list because the
     * adapter names are built from it in the same order.
     */
    private ArrayList<Service> services;

    ArrayAdapter<String> adapterServices;

    /**
     * Each stays null until a tile in its row is clicked, and Continue refuses to proceed while
     * either one is null.
     */
    String genre1Selected;
    String genre2Selected;

    public FragmentBookCoupleSelect() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_book_couple_select, container, false);
        ButterKnife.bind(this, v);

        // Must run before setupAppointment, which looks titles up in services and sets spinner
        // selections.
        prepareServices();

        // Row 1 tiles set genre1Selected to "Male", "Female" or "Both" and highlight the clicked
        // tile; the row 2 tiles below do the same for genre2Selected.
        loMale1.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre1(loMale1, "Male");
        });
        loFemale1.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre1(loFemale1, "Female");
        });
        loBoth1.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre1(loBoth1, "Both");
        });

        loMale2.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre2(loMale2, "Male");
        });
        loFemale2.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre2(loFemale2, "Female");
        });
        loBoth2.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectGenre2(loBoth2, "Both");
        });

        btnContinue.setOnClickListener(v1 -> {
            v1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Both rows need a gender, otherwise a long toast asks for one and nothing is stored.
            if (genre1Selected != null && genre2Selected != null) {
                try {
                    // With no massage services the spinners have no adapter and there is nothing
                    // to index, so the click does nothing.
                    if (services.size() == 0)
                        return;
                    // The type and gender are set on a clone of the selected list entry, not on
                    // the list element itself.
                    Service service1 = (Service) services.get(spnService1.getSelectedItemPosition()).clone();
                    service1.setType("couple");
                    service1.setTherapistGender(genre1Selected);
                    Service service2 = (Service) services.get(spnService2.getSelectedItemPosition()).clone();
                    service2.setType("couple");
                    service2.setTherapistGender(genre2Selected);
                    // Both services are stored only after both clones succeed, so a failure leaves
                    // App.appointment as it was.
                    App.appointment.setService1(service1);
                    App.appointment.setService2(service2);
                    flowListener.nextTab();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(getContext(), getString(R.string.required_genre), Toast.LENGTH_LONG).show();
            }

        });

        // Runs after all listeners are attached, because setupGender restores a choice by calling
        // performClick on a tile.
        setupAppointment();

        return v;
    }

    /**
     * When App.appointment already holds services, the gender and title of service1 are pushed
     * back into row 1 and those of service2 into row 2; a missing appointment or service leaves
     * that row untouched.
     */
    private void setupAppointment() {
        if (App.appointment != null) {
            Log.wtf("[CoupleSelect]", "setupAppointment: appointment available");
            if (App.appointment.getService1() != null) {
                Service service = App.appointment.getService1();
                setupGender(service.getTherapistGender(), 1);
                setupServiceName(service.getTitle(), 1);
            }
            if (App.appointment.getService2() != null) {
                Service service = App.appointment.getService2();
                setupGender(service.getTherapistGender(), 2);
                setupServiceName(service.getTitle(), 2);
            }
        }
    }

    /**
     * Selects the spinner entry whose title equals serviceName; the loop does not break, so with
     * duplicate titles the last match wins, and with no match the selection is unchanged.
     */
    private void setupServiceName(String serviceName, int service) {
        Log.wtf("[CoupleSelect]", "Service: " + serviceName + ", service: " + service);
        for (int k = 0; k < services.size(); k++) {
            if (services.get(k).getTitle().equals(serviceName)) {
                if (service == 1) {
                    spnService1.setSelection(k);
                } else {
                    spnService2.setSelection(k);
                }
            }
        }
    }

    /**
     * "Both" and "Female" click their own tiles; any other value, including "Male", clicks the
     * Male tile. genre must be non-null because equals is called on it.
     */
    private void setupGender(String genre, int service) {
        Log.wtf("[CoupleSelect]", "setupGender: " + genre);
        if (genre.equals("Both")) {
            if (service == 1) {
                loBoth1.performClick();
            } else {
                loBoth2.performClick();
            }
        } else if (genre.equals("Female")) {
            if (service == 1) {
                loFemale1.performClick();
            } else {
                loFemale2.performClick();
            }
        } else {
            if (service == 1) {
                loMale1.performClick();
            } else {
                loMale2.performClick();
            }
        }
    }


    /**
     * Records person 1's gender and repaints row 1: every child of all three tiles turns white,
     * then the children of the clicked tile turn accent colour, so only one tile shows the accent.
     * Children that are not TextViews throw a ClassCastException, which the empty catch skips, so
     * they keep their colour.
     */
    private void selectGenre1(LinearLayout btn, String genre) {
        genre1Selected = genre;
        for (int k = 0; k < loMale1.getChildCount(); k++) {
            try {
                ((TextView) loMale1.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }
        for (int k = 0; k < loFemale1.getChildCount(); k++) {
            try {
                ((TextView) loFemale1.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }

        for (int k = 0; k < loBoth1.getChildCount(); k++) {
            try {
                ((TextView) loBoth1.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }

        for (int k = 0; k < btn.getChildCount(); k++) {
            try {
                ((TextView) btn.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as selectGenre1, but for row 2 and genre2Selected.
     */
    private void selectGenre2(LinearLayout btn, String genre) {
        genre2Selected = genre;
        for (int k = 0; k < loMale2.getChildCount(); k++) {
            try {
                ((TextView) loMale2.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }
        for (int k = 0; k < loFemale2.getChildCount(); k++) {
            try {
                ((TextView) loFemale2.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }

        for (int k = 0; k < loBoth2.getChildCount(); k++) {
            try {
                ((TextView) loBoth2.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } catch (Exception e) {
            }
        }

        for (int k = 0; k < btn.getChildCount(); k++) {
            try {
                ((TextView) btn.getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } catch (Exception e) {
            }
        }
    }


    /**
     * With an empty list, both spinners are left without an adapter. Otherwise they share one
     * adapter, so both list the same titles in the same order as services; requireNonNull throws
     * if the fragment has no activity.
     */
    private void prepareServices() {
        services = App.getServices(Service.Category.MASSAGE);
        if (services.size() == 0)
            return;

        ArrayList<String> servicesNames = new ArrayList<>();
        for (Service s : services)
            servicesNames.add(s.getTitle());
        adapterServices = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), R.layout.item_spinner, servicesNames);
        adapterServices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnService1.setAdapter(adapterServices);
        spnService2.setAdapter(adapterServices);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement BookFlowListener fails the cast, and that failure is
        // rethrown as a RuntimeException.
        try {
            flowListener = (BookFlowListener) context;
        } catch (Exception e) {
            throw new RuntimeException("Must implement BookFlowListener");
        }
    }


}
