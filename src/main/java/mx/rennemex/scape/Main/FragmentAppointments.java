/*
 * Shows the signed-in user's pending and completed appointments in two ViewPagers, one page per
 * appointment. A tab bar switches which pager is visible and updates a plural count line.
 * loadContent hides both pagers behind a loading view, resets the answer counter and starts both
 * requests at once. Each request's callback, on success or on error, calls
 * notifyRequestHasCompleted, and once two answers are counted refreshAdapter rebuilds both pagers
 * from pendingList and completedList. Loads start from onResume and again after the current user
 * has been refetched.
 */
package mx.rennemex.scape.Main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.framework.adapters.PagerAdapter;

public class FragmentAppointments extends Fragment{


    @BindView(R.id.vpPendingAppointments) ViewPager vpPendings;
    @BindView(R.id.vpCompletedAppointments) ViewPager vpCompleted;

    @BindView(R.id.tlStatus) TabLayout tlStatus;
    @BindView(R.id.tvAppointmentsStatus) TextView tvAppStatus;
    @BindView(R.id.loLoading) LinearLayout loLoading;

    /**
     * Null until the first refreshAdapter, so onCreateView attaches null adapters; refreshAdapter
     * replaces both on every rebuild.
     */
    PagerAdapter adapterPending, adapterCompleted;
    ArrayList<ParseAppointment> pendingList = new ArrayList<>();
    ArrayList<ParseAppointment> completedList = new ArrayList<>();
    ParseUser user;
    /**
     * Counts answers, successes and errors alike, since the last reset in loadContent; a value of
     * 2 or more allows a rebuild.
     */
    private int completedRequests = 0;

    public FragmentAppointments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_appointments, container, false);
        ButterKnife.bind(this, view);
        user = ParseUser.getCurrentUser();

        //ViewPagers setup
        vpPendings.setHorizontalFadingEdgeEnabled(true);
        vpPendings.setFadingEdgeLength(30);
        vpPendings.setAdapter(adapterPending);

        vpCompleted.setHorizontalFadingEdgeEnabled(true);
        vpCompleted.setFadingEdgeLength(30);
        vpCompleted.setAdapter(adapterCompleted);

        tlStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 shows the completed appointments and every other position shows the
                // pending ones. getQuantityString picks the plural form from the count and also
                // formats the count into the text: a size of 3 is passed both as the quantity and
                // as the format argument.
                if(tab.getPosition() == 1) {
                    tvAppStatus.setText(getResources().getQuantityString(R.plurals.completed_services, completedList.size(), completedList.size()));
                    vpPendings.setVisibility(View.GONE);
                    vpCompleted.setVisibility(View.VISIBLE);
                } else {
                    tvAppStatus.setText(getResources().getQuantityString(R.plurals.pending_services, pendingList.size(), pendingList.size()));
                    vpCompleted.setVisibility(View.GONE);
                    vpPendings.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The fetched object and any error are ignored, so loadContent runs once the fetch answers
        // either way, which gives a second load after the one onResume starts.
        user.fetchInBackground((GetCallback<ParseObject>) (object, e) -> loadContent());

        return view;
    }

    private void verifyCompletedRequests(){

        // Both requests must answer, by success or error, before the pagers are rebuilt; answers
        // that come after the user has left the screen are dropped. Only the pending pager is
        // revealed, matching the status text set in refreshAdapter, and the pending tab is selected.
        if(completedRequests >= 2 && isAdded()){
            refreshAdapter();
            loLoading.setVisibility(View.GONE);
            vpPendings.setVisibility(View.VISIBLE);
            tlStatus.getTabAt(0).select();
        }

    }

    private void notifyRequestHasCompleted(){

        completedRequests++;
        verifyCompletedRequests();

    }

    private void getPendingAppointments(){

        Cloud.Appointment.getPendingAppointments(new Cloud.AppointmentsCallback() {
            @Override
            public void onSuccess(ArrayList<ParseAppointment> appointments) {
                // Clear and addAll keep the list objects that onTabSelected and refreshAdapter
                // read.
                pendingList.clear();
                pendingList.addAll(appointments);
                notifyRequestHasCompleted();
            }

            @Override
            public void onError(ParseException e) {
                // An error still counts as an answer so the loading view can clear. pendingList
                // keeps whatever the last successful load put there, which is an empty list on the
                // first load.
                notifyRequestHasCompleted();
            }
        });

    }

    private void getCompletedAppointments(){

        Cloud.Appointment.getCompletedAppointments(new Cloud.AppointmentsCallback() {
            @Override
            public void onSuccess(ArrayList<ParseAppointment> appointments) {
                completedList.clear();
                completedList.addAll(appointments);
                notifyRequestHasCompleted();
            }

            @Override
            public void onError(ParseException e) {
                // Same as the pending error path: the error is counted and completedList is left
                // unchanged.
                notifyRequestHasCompleted();
            }
        });

    }

    public void loadContent(){

        loLoading.setVisibility(View.VISIBLE);
        vpPendings.setVisibility(View.GONE);
        vpCompleted.setVisibility(View.GONE);
        vpPendings.setAdapter(null);
        vpCompleted.setAdapter(null);
        // Reset before firing both requests. Answers of an earlier load that overlaps this one (the
        // user refetch and onResume both load) still count: the count can reach 2 on the two completed
        // lists before any pending one has come, so every answer from the second on rebuilds.
        completedRequests = 0;
        getPendingAppointments();
        getCompletedAppointments();

    }

    /**
     * Builds a new PagerAdapter for each list on the child fragment manager, adding one
     * FragmentSingleAppointment per appointment in list order. For example, 2 pending and 0
     * completed appointments give a two-page pending pager and an empty completed one.
     */
    public void refreshAdapter(){

        //Appointments pending adapter
        adapterPending = new PagerAdapter(getChildFragmentManager());
        for (ParseAppointment appointment : pendingList) {
            FragmentSingleAppointment singleFragment = new FragmentSingleAppointment();
            singleFragment.setAppointment(appointment);
            adapterPending.addFragment(singleFragment, "Pending");
        }
        vpPendings.setAdapter(null);

        // Any exception from setAdapter is ignored, and notifyDataSetChanged still runs below.
        try {
            vpPendings.setAdapter(adapterPending);
        } catch (Exception ignore){}

        adapterPending.notifyDataSetChanged();

        //Appointments completed adapter
        adapterCompleted = new PagerAdapter(getChildFragmentManager());
        for (ParseAppointment appointment : completedList) {
            FragmentSingleAppointment singleFragment = new FragmentSingleAppointment();
            singleFragment.setAppointment(appointment);
            adapterCompleted.addFragment(singleFragment, "Completed");
        }
        vpCompleted.setAdapter(null);

        try {
            vpCompleted.setAdapter(adapterCompleted);
        } catch (Exception ignore){}

        adapterCompleted.notifyDataSetChanged();

        tvAppStatus.setText(getResources().getQuantityString(R.plurals.pending_services, pendingList.size(), pendingList.size()));
    }

    @Override
    public void onResume() {
        // loadContent runs before super.onResume, so each return to the screen fetches both lists
        // again.
        loadContent();
        super.onResume();
    }
}
