/*
 * Runs a two-page booking flow for a treatment, inside a pager that cannot be swiped: a selection
 * page at index 0 and a resume page at index 1. On a fresh start or a new intent, handleIntent
 * does one of two things. If the intent carries a data URI, it keeps the URI's last path segment,
 * clears the payment method of the shared App.appointment and jumps to the resume page. Otherwise
 * it replaces App.appointment with a default single treatment. The selection page calls nextTab
 * through BookFlowListener to advance, and the resume page then refreshes its info and creates a
 * checkout. Back steps one page back, and on the first page it needs two presses within two
 * seconds to finish.
 */
package mx.rennemex.scape.Book.BookTreatment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mx.rennemex.scape.framework.adapters.NonDestroyablePagerAdapter;
import mx.rennemex.scape.Book.BookCouple.AppointmentListener;
import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.Book.FragmentBookResume;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;

public class BookTreatmentActivity extends AppCompatActivity implements BookFlowListener, AppointmentListener {
    @BindView(R.id.actionBar)
    Toolbar actionBar;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager vpBook;

    /**
     * Kept as a field so nextTab can call the resume page directly after advancing to it.
     */
    FragmentBookResume fragmentBookResume;
    NonDestroyablePagerAdapter adapter;
    /**
     * Holds the last path segment of an incoming data URI and is set only in handleIntent.
     */
    private String checkoutId;
    /**
     * Stays true for 2000 ms after the first back press on page 0; a second press in that window
     * finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        // Must run before handleIntent, because handleIntent reads adapter.getCount() and moves
        // vpBook.
        setupTreatmentFlow();
        // On recreation the intent is not handled again, so the shared App.appointment is not
        // reset to the default.
        if (savedInstanceState == null) {
            handleIntent();
        }
    }

    private void setupTreatmentFlow() {
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
        getSupportActionBar().setTitle("");

        fragmentBookResume = new FragmentBookResume();
        adapter = new NonDestroyablePagerAdapter(getSupportFragmentManager());
        // Page order matters: onBackPressed treats index 0 as the first page, and handleIntent
        // jumps to getCount() - 1, which is 1 here and so the resume page.
        adapter.addFragment(new FragmentBookTreatmentSelect(), "service");
        adapter.addFragment(fragmentBookResume, "resume");
        vpBook.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntent, which reads getIntent(), sees the new
        // data URI.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            final Uri data = intent.getData();
            if (data != null) {
                // The last path segment of the data uri is the checkout id
                this.checkoutId =  data.getLastPathSegment();

                // The payment method is dropped before the resume page is shown.
                App.appointment.removePaymentMethod();

                // Go to the last page
                vpBook.setCurrentItem(this.adapter.getCount() - 1);
                // Makes onCreateOptionsMenu run again for the page just shown.
                invalidateOptionsMenu();
                return;
            }
        }

        // Reached when there is no intent or the intent has no data URI.
        setupDefaultTreatmentAppointment();
    }

    /**
     * Setup default appointment for treatment service
     */
    private void setupDefaultTreatmentAppointment() {
        // Replaces the shared appointment as a whole, so any selections made earlier are dropped.
        App.appointment = new ParseAppointment();
        App.appointment.setAppointmentCategory("treatment");
        App.appointment.setServicesCatalogId("0O2AcYDF07");
        App.appointment.setCouple(false);

        ArrayList<Service> services = App.getServices(Service.Category.TREATMENT);
        // With an empty treatment list service1 stays unset. Otherwise the first treatment gets 60
        // minutes and price 1390, the same pair the first duration card on the selection page
        // sets.
        if (services.size() > 0) {
            Service service = services.get(0);
            service.setType("single");
            service.setTherapistGender("Female");
            service.setDuration(60);
            service.setPrice(1390);
            App.appointment.setService1(service);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_able, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.w("MENU", String.valueOf(id));
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The next item is consumed here and does nothing else.
        if (id == R.id.next) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(vpBook.getCurrentItem() == 0) {

            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_exit_book), Toast.LENGTH_SHORT).show();

            // The Handler posts on the main thread's looper, so the flag is cleared on the UI
            // thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            // On any page past the first, back moves one page back instead of leaving.
            vpBook.setCurrentItem(vpBook.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void nextTab() {
        // Moves from the selection page (0) to the resume page (1). The resume page's info is
        // updated before createCheckout is called.
        vpBook.setCurrentItem(vpBook.getCurrentItem() + 1);
        invalidateOptionsMenu();
        fragmentBookResume.updateAppointmentInfo();
        fragmentBookResume.createCheckout();
    }

    @Override
    public void onAppointment() {
        // Sets result code 35 with an empty intent; this call does not finish the activity.
        setResult(35, new Intent());
    }
}
