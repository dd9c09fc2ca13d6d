/*
 * Shows the home screen: a horizontal, zooming carousel of home catalog entries loaded from the
 * cloud for the current country and, if one is stored, the last selected location. While the view
 * is built it also refreshes the shared App.services list, and a catalog tap needs that list to be
 * non-empty before it opens CustomizeServiceActivity. On every start the fragment clears stored
 * payment info, may run the version check that opens AppVersionActivity, and sends the user to
 * country selection when no location is stored. The categorySelected flag, reset in onStart, lets
 * only one tap launch a screen per visit.
 */
package mx.rennemex.scape.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.appVersion.AppVersionActivity;
import mx.rennemex.scape.country.CountriesSelectionActivity;
import mx.rennemex.scape.customizeService.CustomizeServiceActivity;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAppVersion;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.domain.models.parse.ParseHomeCatalog;
import mx.rennemex.scape.domain.models.parse.ParseService;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.HomeCatalogRecyclerViewAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import www.sanju.zoomrecyclerlayout.ZoomRecyclerLayout;

public class FragmentHome extends Fragment implements HomeCatalogRecyclerViewAdapter.OnHomeCatalogItemClickListener {

    @BindView(R.id.homeCatalogRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spinner_city)
    ConstraintLayout spinnerCity;

    @BindView(R.id.containerLocationsList)
    LinearLayoutCompat containerCity;

    @BindView(R.id.locationsRecyclerView)
    RecyclerView locationsView;

    /**
     * Set only in onCreate, so a country chosen later takes effect only when the fragment is
     * created again. Both cloud loads use it.
     */
    private String countryCode;
    private HomeCatalogRecyclerViewAdapter adapter;
    /**
     * Set by the first accepted catalog tap so repeated taps cannot start several customize
     * screens; onStart clears it when the user comes back.
     */
    private boolean categorySelected = false;

    @Override public void onStart() {
        super.onStart();
        // Re-arms catalog taps each time the fragment starts again.
        categorySelected = false;
        // Payment info left from an earlier flow is dropped on every start.
        Prefs.with(getActivity()).removePaymentInfo();
        checkLastVersion();

        String lastLocation = Prefs.with(getActivity()).getLastLocationIdSelected();
        // Null and empty both mean no location was chosen yet. loadHomeCatalog uses the same test
        // to decide whether to send a location id.
        if(lastLocation == null || lastLocation.isEmpty()){
            startActivity(new Intent(getActivity(), CountriesSelectionActivity.class));
        }
    }

    private void initRecyclerView() {
        // Lays the catalog cards out horizontally with the zooming layout manager. It must run
        // after ButterKnife.bind, because recyclerView is null until then.
        ZoomRecyclerLayout layoutManager = new ZoomRecyclerLayout(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter(ArrayList<ParseHomeCatalog> services) {
        // Each successful load builds a new adapter that replaces any earlier one, with this
        // fragment as the click listener.
        adapter = new HomeCatalogRecyclerViewAdapter(services, this, getActivity());
        recyclerView.setAdapter(adapter);
    }

    // Asks the cloud for the latest version at most once per day
    private void checkLastVersion() {
        String today = Utils.appVersionCheckDateFormatted();
        String lastVersionCheckDate = Prefs.with(getContext()).getVersionCheckDate();
        // Dates are compared as formatted strings, so the check runs on the first start whose day
        // string differs from the stored one. Today is saved before the request, so a failed check
        // is not retried on the same day.
        if (lastVersionCheckDate != null && !lastVersionCheckDate.equals(today)) {
            Prefs.with(getContext()).saveVersionCheckDate(today);
            Cloud.checkLatestVersion(new Cloud.ParseCallback() {
                @Override
                public void onSuccess(ParseObject object) {
                    try {
                        // The callback hands back a plain ParseObject, so the cast is guarded; any
                        // other subclass is only logged and no screen opens.
                        ParseAppVersion parseObjectCasted = (ParseAppVersion) object;
                        launchLastVersionActivity(parseObjectCasted);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ParseException e) {
                }
            });
        }
    }

    private void launchLastVersionActivity(ParseAppVersion parseAppVersion) {
        // Builds one dash-prefixed line per feature: ["Fast", "Dark mode"] becomes "- Fast" and "-
        // Dark mode", each followed by a newline. Entries that cannot be read as strings are
        // skipped.
        JSONArray features = parseAppVersion.getPromotionalFeatures();
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < features.length(); i++) {
            try {
                formatted.append("- " + features.getString(i) + "\n");
            } catch (JSONException e) {
            }
        }
        Intent intent = new Intent(getActivity(), AppVersionActivity.class);
        // These extra keys must match the ones the receiving activity reads.
        intent.putExtra("EXTRA_SERVICE_PROMOTIONAL_IMAGE_URL",
                parseAppVersion.getPromotionalImageUrl());
        intent.putExtra("EXTRA_SERVICE_SERVICE_PROMOTIONAL_TITLE",
                parseAppVersion.getPromotionalTitle());
        intent.putExtra("EXTRA_SERVICE_PROMOTIONAL_FEATURES", formatted.toString());
        intent.putExtra("EXTRA_SERVICE_DOWNLOAD_TITLE",
                parseAppVersion.getDownloadButtonTitle());
        intent.putExtra("EXTRA_SERVICE_SKIP_TITLE", parseAppVersion.getSkipButtonTitle());
        startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParseCountry parseCountry = Prefs.with(getContext()).getCountrySelected();
        // Falls back to "MX" when no country has been stored yet.
        countryCode = (parseCountry != null) ? parseCountry.getCode() : "MX";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // The locations list scrolls vertically, unlike the horizontal catalog.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        locationsView.setLayoutManager(layoutManager);
        spinnerCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city selector shows the locations container.
                containerCity.setVisibility(View.VISIBLE);
            }
        });

        // Both loads are asynchronous and independent. A catalog tap is ignored until loadServices
        // has filled App.services.
        loadServices();
        initRecyclerView();
        loadHomeCatalog();
        return view;
    }

    private void loadServices() {
        Cloud.ServicesFunctions.getServicesCatalog(countryCode,
                new Cloud.ServiceCallback() {
                    @Override public void onSuccess(ArrayList<ParseService> parseServices) {
                        // The shared list is cleared only on success, so an error keeps whatever
                        // services were loaded before.
                        App.services.clear();
                        for (ParseService parseService : parseServices) {
                            Service s = new Service(parseService.getName(),
                                    parseService.getShortDescription(),
                                    parseService.getCategory(), parseService.getObjectId());
                            // Every service from this catalog is marked as type "single".
                            s.setType("single");
                            s.setParseService(parseService);
                            App.services.add(s);
                        }
                    }

                    @Override
                    public void onError(ParseException e) {
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    private void loadHomeCatalog() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(getString(R.string.loader_services_list));
        progress.show();
        String lastLocation = Prefs.with(getActivity()).getLastLocationIdSelected();
        boolean isLastSpecialLocationSelected = lastLocation != null && !lastLocation.isEmpty();
        // A null or empty stored location is sent as null, so a location id goes out only when one
        // was actually chosen.
        Cloud.Catalog.getHomeCatalog(countryCode, isLastSpecialLocationSelected ? lastLocation : null,
                new Cloud.HomeCatalogCallback() {
                    @Override
                    public void onSuccess(ArrayList<ParseHomeCatalog> catalogs) {
                        progress.dismiss();
                        initAdapter(catalogs);
                    }

                    @Override
                    public void onError(ParseException e) {
                        progress.dismiss();
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    @Override public void onHomeCatalogSelected(ParseHomeCatalog parseHomeCatalog) {

        // Entries whose trigger is "health_score" do nothing here. has() is checked first, so
        // entries without a trigger are never compared.
        if(parseHomeCatalog.has("trigger") && parseHomeCatalog.getString("trigger").equals("health_score")){
            return;
        }
        // Needs at least one loaded service and no earlier accepted tap; otherwise the tap is
        // dropped without feedback.
        if (App.services.size() > 0 && !categorySelected) {
            categorySelected = true;
            Intent intent = new Intent(getActivity(), CustomizeServiceActivity.class);
            // The entry's category and type are the only data handed to the next screen.
            intent.putExtra("EXTRA_HOME_SERVICE_CATALOG_CATEGORY",
                    parseHomeCatalog.getCategory());
            intent.putExtra("EXTRA_HOME_SERVICE_CATALOG_TYPE", parseHomeCatalog.getType());
            startActivity(intent);
        }
    }
}
