/*
 * Keeps app-wide static state shared between screens: the loaded service list, the appointment
 * currently being built, an optional gift, a chosen location and navigation flags. changeFragment
 * swaps the screen content with animation and back-stack support, clear starts a new appointment,
 * and getServices filters the shared list by category.
 */
package mx.rennemex.scape.framework;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseObject;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.domain.models.parse.ParseGift;

public class App {

    public static ArrayList<Service> services = new ArrayList<>();

    public static ParseAppointment appointment = new ParseAppointment();
    public static ParseGift gift;

    public static boolean goToAppointments;
    public static boolean returnHome;
    public static boolean splash = true;

    public static ParseObject location;

    /**
     * Replaces whatever sits in R.id.content and records the step under tag, so Back reverses it
     * with popEnter and popExit; commit schedules the transaction rather than running it at once.
     */
    public static void changeFragment(AppCompatActivity activity, Fragment fragment, int enter, int exit, String tag, int popEnter,
                                      int popExit) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public static void clear() {
        appointment = new ParseAppointment();
        goToAppointments = false;
    }

    /**
     * Matches against the enum name lowercased, e.g. MASSAGE against "massage"; the comparison is
     * case-sensitive.
     */
    public static ArrayList<Service> getServices(Service.Category category) {
        ArrayList<Service> serviceList = new ArrayList<>();
        for (Service service : services) {
            if (service.getCategory().equals(category.name().toLowerCase())) {
                serviceList.add(service);
            }
        }
        return serviceList;
    }
}
