/*
 * Runs the single-person booking as a two-page pager that cannot be swiped: a service selection
 * page, then a resume page. On a fresh start it replaces App.appointment with a default single
 * massage appointment. The select page calls nextTab through BookFlowListener, which moves the
 * pager forward and has the resume page refresh the appointment details and create a checkout.
 * Back moves one page back, and on the first page it leaves only when pressed twice within two
 * seconds.
 */
package mx.rennemex.scape.Book.BookSingle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public class BookSingleActivity extends AppCompatActivity implements BookFlowListener, AppointmentListener {
    @BindView(R.id.actionBar)
    Toolbar actionBar;

    @BindView(R.id.viewPager)
    NonSwipeableViewPager vpBook;

    FragmentBookResume fragmentBookResume;

    NonDestroyablePagerAdapter adapter;

    /**
     * True for two seconds after the first back press on page 0.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        // The pager is built on every creation, but the default appointment only when there is no
        // saved state, so a recreated activity keeps the existing App.appointment.
        setupSingleFlow();
        if (savedInstanceState == null) {
            setupDefaultSingleAppointment();
        }
    }

    /**
     * Replaces any previous App.appointment each time the activity starts anew. service1 defaults
     * to the first massage service with gender "Both", duration 60 and price 890. With no massage
     * services, service1 stays unset.
     */
    private void setupDefaultSingleAppointment() {
        App.appointment = new ParseAppointment();
        App.appointment.setAppointmentCategory("massage");
        App.appointment.setServicesCatalogId("B0OmFTRmdA");
        App.appointment.setCouple(false);

        ArrayList<Service> categoryServices = App.getServices(Service.Category.MASSAGE);
        if (categoryServices.size() > 0) {
            Service service = categoryServices.get(0);
            service.setType("single");
            service.setTherapistGender("Both");
            service.setDuration(60);
            service.setPrice(890);
            App.appointment.setService1(service);
        }
    }

    private void setupSingleFlow() {
        adapter = new NonDestroyablePagerAdapter(getSupportFragmentManager());
        // Kept in a field so that nextTab can call it directly; it sits at page index 1.
        fragmentBookResume = new FragmentBookResume();

        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
        getSupportActionBar().setTitle("");

        // Page order matters: index 0 is the selection page and index 1 is the resume page, which
        // onBackPressed and nextTab rely on.
        adapter.addFragment(new FragmentBookSingleSelect(), "service");
        adapter.addFragment(fragmentBookResume, "resume");

        vpBook.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next_able, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The "next" item is consumed without any action.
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
        if (vpBook.getCurrentItem() == 0) {
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_exit_book), Toast.LENGTH_SHORT).show();
            // The runnable clears the flag after 2000 ms, so a second press after that shows the
            // toast again instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            // On page 1, back returns to page 0 instead of leaving the activity.
            vpBook.setCurrentItem(vpBook.getCurrentItem() - 1);
        }
    }

    @Override
    public void nextTab() {
        vpBook.setCurrentItem(vpBook.getCurrentItem() + 1);
        // Asks the system to rebuild the options menu after the page change.
        invalidateOptionsMenu();
        fragmentBookResume.updateAppointmentInfo();
        fragmentBookResume.createCheckout();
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
        // Only sets result code 35 with an empty intent; the activity stays open.
        setResult(35, new Intent());
    }
}
