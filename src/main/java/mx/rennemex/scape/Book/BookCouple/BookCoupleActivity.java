/*
 * Runs a couple massage booking as a three-page pager the user cannot swipe: service choice, date
 * and time, then the resume page. Every page works on the static App.appointment. Pages move the
 * flow forward by calling nextTab through BookFlowListener. Reaching the last page refreshes the
 * resume fragment and has it create a checkout. An intent carrying a data URI jumps straight to
 * the resume page. Any other start builds a fresh default couple appointment. Back steps one page
 * back, and on the first page it takes two presses within two seconds to close.
 */
package mx.rennemex.scape.Book.BookCouple;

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
import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.Book.FragmentBookResume;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.NonSwipeableViewPager;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;

public class BookCoupleActivity extends AppCompatActivity implements BookFlowListener, AppointmentListener {

    @BindView(R.id.actionBar) Toolbar actionBar;
    @BindView(R.id.viewPager) NonSwipeableViewPager vpBook;

    /**
     * The order of the addFragment calls fixes the page indexes: 0 service, 1 date time, 2 resume.
     * nextTab and handleIntent rely on the last index being the resume page.
     */
    NonDestroyablePagerAdapter adapter;
    /**
     * Kept as a field so nextTab can call updateAppointmentInfo and createCheckout on it directly.
     */
    FragmentBookResume fragmentBookResume;
    /**
     * Set by the first back press on page 0 and cleared by a delayed runnable 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Taken from the last path segment of the data URI, e.g. a URI ending in /checkout/abc gives
     * "abc".
     */
    private String checkoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        // The pager and adapter must exist before handleIntent, which reads adapter.getCount() and
        // moves vpBook.
        setupSingleFlow();
        // Skipped on re-creation from saved state, so App.appointment is not replaced with a new
        // default then.
        if (savedInstanceState == null) {
            handleIntent();
        }
    }

    private void setupSingleFlow() {
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
        getSupportActionBar().setTitle("");

        fragmentBookResume = new FragmentBookResume();

        adapter = new NonDestroyablePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentBookCoupleSelect(), "service");
        adapter.addFragment(new FragmentBookCoupleDateTime(), "date time");
        adapter.addFragment(fragmentBookResume, "resume");

        vpBook.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that handleIntent, which reads getIntent(), sees it and not the
        // one that first launched the activity.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                checkoutId = uri.getLastPathSegment();

                // Removes the payment method from the shared appointment before the resume page is
                // shown again.
                App.appointment.removePaymentMethod();

                // With three pages this is index 2, the resume page.
                vpBook.setCurrentItem(adapter.getCount()-1);

                invalidateOptionsMenu();

                return;
            }
        }

        // Reached when there is no intent or the intent has no data URI.
        setupDefaultCoupleAppointment();
    }

    /**
     * Replaces App.appointment with a new couple massage appointment. The first MASSAGE service
     * returned is set to couple, both genders, 60 minutes and price 1780, and that one instance
     * goes into both service slots.
     */
    private void setupDefaultCoupleAppointment() {
        Log.wtf("[BookCouple]", "setupDefaultCoupleAppointment");
        App.appointment = new ParseAppointment();
        App.appointment.setAppointmentCategory("massage");
        App.appointment.setServicesCatalogId("B0OmFTRmdA");
        App.appointment.setCouple(true);

        ArrayList<Service> all = App.getServices(Service.Category.MASSAGE);
        // With an empty list both service slots stay unset, and the date-time page then has no
        // duration to prefill.
        if (all.size() > 0) {
            Service preselected = all.get(0);
            preselected.setType("couple");
            preselected.setTherapistGender("Both");
            preselected.setDuration(60);
            preselected.setPrice(1780);

            App.appointment.setService1(preselected);
            App.appointment.setService2(preselected);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_able, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.next:

                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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

            // The Handler is created on the UI thread, so the reset runs there. A second press
            // within the 2000 ms finishes the activity.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }else {
            // On any later page, back returns to the previous page instead of leaving.
            vpBook.setCurrentItem(vpBook.getCurrentItem() - 1);
        }

    }

    @Override
    public void nextTab() {
        // Called by the pages once their step is complete. updateAppointmentInfo runs on every
        // advance, but createCheckout runs only when the new page is the last one. For example,
        // moving from 1 to 2 creates a checkout, while moving from 0 to 1 does not.
        vpBook.setCurrentItem(vpBook.getCurrentItem() + 1);
        invalidateOptionsMenu();
        fragmentBookResume.updateAppointmentInfo();
        if (vpBook.getCurrentItem() == adapter.getCount() - 1) fragmentBookResume.createCheckout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAppointment() {
        // Sets result code 35 with an empty intent, without finishing the activity.
        setResult(35, new Intent());
    }
}
