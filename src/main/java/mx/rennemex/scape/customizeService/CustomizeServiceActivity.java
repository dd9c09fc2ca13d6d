/*
 * Runs a two-page booking flow inside a pager that cannot be swiped: page 0 customizes a service
 * and page 1 shows the appointment resume. On a fresh start it reads the service type and category
 * from the launching intent and resets the shared App.appointment state. On recreation it keeps
 * that state and reuses the fragments the fragment manager restored. Pages advance only through
 * the nextTab callback. Back steps to the previous page, and on page 0 it needs a second press
 * within 2 seconds to exit.
 */
package mx.rennemex.scape.customizeService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.Book.FragmentBookResume;
import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.NonDestroyablePagerAdapter;

public class CustomizeServiceActivity extends AppCompatActivity implements BookFlowListener {

    @BindView(R.id.actionBar)
    Toolbar actionBar;

    /**
     * Page 0 fragment, either reused from the fragment manager or created in setupFragments;
     * onBackPressed and nextTab assume it is set.
     */
    CustomizeServiceFragment customizeServiceFragment;

    @BindView(R.id.viewPager)
    NonSwipeableViewPager vpBook;
    /**
     * Holds the two pages in insertion order, so index 0 is the service page and index 1 the
     * resume page.
     */
    NonDestroyablePagerAdapter adapter;
    FragmentBookResume fragmentBookResume;
    /**
     * Set by the first back press on page 0 and cleared by a delayed runnable 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    private boolean restoredState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_service);
        ButterKnife.bind(this);
        // A non-null bundle means the activity is being recreated, so setupAppointment must not
        // wipe the appointment already in progress.
        restoredState = savedInstanceState != null;
        handleIntent();
    }

    private void handleIntent(){
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both extras must be present; if either is missing only a toast is shown, and no adapter
        // or toolbar setup happens.
        if (extras != null && extras.getString("EXTRA_HOME_SERVICE_CATALOG_TYPE") != null && extras.getString("EXTRA_HOME_SERVICE_CATALOG_CATEGORY") != null) {
            setupAppointment(extras.getString("EXTRA_HOME_SERVICE_CATALOG_TYPE"),extras.getString("EXTRA_HOME_SERVICE_CATALOG_CATEGORY"));
        } else {
            Toast.makeText(getApplicationContext(), R.string.customize_service_params_error, Toast.LENGTH_SHORT).show();
        }
    }
    private void setupFragments(String serviceType,String serviceCategory) {
        adapter = new NonDestroyablePagerAdapter(getSupportFragmentManager());
        // After recreation the manager already holds the restored fragments, so they are picked up
        // here rather than creating second instances.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomizeServiceFragment) customizeServiceFragment = (CustomizeServiceFragment) f;
            else if (f instanceof FragmentBookResume) fragmentBookResume = (FragmentBookResume) f;
        }
        if (fragmentBookResume == null) fragmentBookResume = new FragmentBookResume();
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
        getSupportActionBar().setTitle(getString(R.string.toolbar_customize_service));
        // newInstance takes the category first and the type second, the reverse of this method's
        // parameter order.
        if (customizeServiceFragment == null) customizeServiceFragment = CustomizeServiceFragment.newInstance(serviceCategory,serviceType);
        // The order of these two calls fixes the page indices that onBackPressed and nextTab step
        // through with -1 and +1.
        adapter.addFragment(customizeServiceFragment, "service");
        adapter.addFragment(fragmentBookResume, "resume");
        vpBook.setAdapter(adapter);
    }

    private void setupAppointment(String serviceType, String serviceCategory){
        // App.clear and the seeding below run only on a fresh start; a recreated activity keeps
        // the earlier selections.
        if (!restoredState) {
            App.clear();
            App.appointment.setAppointmentCategory(serviceCategory);
            // Only the exact string "couple" gives true; for example "Couple" or "single" both
            // give false.
            App.appointment.setCouple(serviceType.equals("couple")); //validar si el contenido de la ventana de servicio se mantendrá como single o como couple
            App.appointment.setAppointmentStatus(0);
        }
        setupFragments(serviceType, serviceCategory);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Routes the toolbar's Up arrow through the same page-back and double-press logic
                // as the hardware back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On the first page a back press either exits or arms the exit; on a later page it only
        // moves back one page.
        if (vpBook.getCurrentItem() == 0) {
            if (doubleBackToExitPressedOnce) {
                /* clear redeemed state before leaving */
                Utils.redeemedDuuration = 0;
                Utils.redeemed = null;
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_exit_book), Toast.LENGTH_SHORT).show();
            // The Handler uses the main thread's looper, so the flag is reset on the UI thread two
            // seconds after the first press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        } else {
            // Leaving the resume page resets both fragments' addonsChecked flags and reloads the
            // service page before showing it again.
            customizeServiceFragment.addonsChecked=false;
            fragmentBookResume.addonsChecked=false;
            customizeServiceFragment.reloadData();
            getSupportActionBar().setTitle(getString(R.string.toolbar_customize_service));
            vpBook.setCurrentItem(vpBook.getCurrentItem() - 1);
        }
    }

    @Override
    public void nextTab() {
        // Called by a page through BookFlowListener; the title comes from Prefs and the pager
        // moves forward one page.
        getSupportActionBar().setTitle(Prefs.getToolbarAppointmentResumeTitle(this));
        vpBook.setCurrentItem(vpBook.getCurrentItem() + 1);
        this.invalidateOptionsMenu();
        // The appointment info is refreshed before createCheckout runs, so the checkout sees the
        // latest selections.
        fragmentBookResume.updateAppointmentInfo();
        fragmentBookResume.createCheckout();

    }

}
