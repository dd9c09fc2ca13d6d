/*
 * Shows one service's details from six string extras in the starting Intent, and below them a list
 * of collaborators taken from the shared static Utils.collabs. onCreate sets the layout, then
 * ButterKnife.bind fills the @BindView fields, and only then handleIntent reads the extras. That
 * order matters because setupServiceDetails writes into those fields and would hit null fields if
 * run before binding. If any extra is missing, a toast is shown and the views keep their layout
 * defaults.
 */
package mx.rennemex.scape.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import mx.rennemex.scape.R;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.CollabsRecyclerViewAdapter;

import www.sanju.zoomrecyclerlayout.ZoomRecyclerLayout;

public class ServiceDetailActivity extends AppCompatActivity {

    @BindView(R.id.ivServicePhoto)
    AppCompatImageView ivServicePhoto;

    @BindView(R.id.tvServiceName)
    TextView tvServiceName;

    @BindView(R.id.tvServiceShortDescription)
    TextView tvServiceShortDescription;

    @BindView(R.id.tvServiceLargeDescription)
    TextView tvServiceLargeDescription;

    @BindView(R.id.tvServiceBenefits)
    TextView tvServiceBenefits;

    @BindView(R.id.tvServiceBrands)
    TextView tvServiceBrands;

    @BindView(R.id.CollabsRecyclerView)
    RecyclerView CollabsRecyclerView;

    @BindView(R.id.imvTitle)
    ImageView imvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_detail);

        // Must come after setContentView, since the lookups search the window's views for the ids.
        ButterKnife.bind(this);

        handleIntent();
    }

    private void handleIntent (){

        Bundle extras = getIntent().getExtras();

        String serviceIconUrl = null;
        String serviceName = null;
        String serviceShortDescription = null;
        String serviceLargeDescription = null;
        String serviceBenefits = null;
        String serviceBrands = null;

        // The && chain assigns and tests each extra in turn and stops at the first null, so later
        // locals stay null. For example, a missing EXTRA_SERVICE_DETAIL_NAME sends control to the
        // toast without reading the four extras after it.
        if (extras != null
                && (serviceIconUrl = extras.getString("EXTRA_SERVICE_DETAIL_IMAGE_URL")) != null
                && (serviceName = extras.getString("EXTRA_SERVICE_DETAIL_NAME")) != null
                && (serviceShortDescription = extras.getString("EXTRA_SERVICE_DETAIL_SHORT_DESCRIPTION")) != null
                && (serviceLargeDescription = extras.getString("EXTRA_SERVICE_DETAIL_LARGE_DESCRIPTION")) != null
                && (serviceBenefits = extras.getString("EXTRA_SERVICE_DETAIL_BENEFITS")) != null
                && (serviceBrands = extras.getString("EXTRA_SERVICE_DETAIL_BRANDS")) != null){

            setupServiceDetails(serviceIconUrl,
                                serviceName,
                                serviceShortDescription,
                                serviceLargeDescription,
                                serviceBenefits,
                                serviceBrands);

        } else {
            // The activity stays open on this path, showing only the layout's default content.
            Toast.makeText(getApplicationContext(), R.string.service_detail_params_error, Toast.LENGTH_SHORT).show();
        }

    }

    private void setupServiceDetails(String serviceIconUrl,
                                     String serviceName,
                                     String serviceShortDescription,
                                     String serviceLargeDescription,
                                     String serviceBenefits,
                                     String serviceBrands) {

        tvServiceName.setText(serviceName);
        tvServiceShortDescription.setText(serviceShortDescription);
        tvServiceLargeDescription.setText(serviceLargeDescription);
        tvServiceBenefits.setText(serviceBenefits);
        tvServiceBrands.setText(serviceBrands);

        // Any exception thrown while starting the image request is printed and swallowed, so the
        // collaborator list below is still set up.
        try {
            Picasso.get().load(serviceIconUrl).into(ivServicePhoto);
        } catch (Exception ex){
            ex.printStackTrace();
        }

        // Setup collabs recycler view
        RecyclerView.LayoutManager layoutManager = new ZoomRecyclerLayout(this);
        ((ZoomRecyclerLayout) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        CollabsRecyclerView.setLayoutManager(layoutManager);

        // An empty Utils.collabs hides both the list and its title image; the adapter is still
        // attached either way.
        CollabsRecyclerView.setVisibility(Utils.collabs.isEmpty()? View.GONE : View.VISIBLE);
        imvTitle.setVisibility(Utils.collabs.isEmpty()? View.GONE :View.VISIBLE);
        // The adapter receives Utils.collabs itself, so what it shows depends on that shared
        // list's contents at this time.
        CollabsRecyclerViewAdapter adapter = new CollabsRecyclerViewAdapter(Utils.collabs);
        CollabsRecyclerView.setAdapter(adapter);
    }
}
