/*
 * Lets the user pick a country and then a city, stores the choice in preferences and returns to
 * the main screen. On creation it lists the country catalog fetched through Cloud. Tapping a row
 * calls onCountrySelected, which fetches that country's locations and opens SelectCityDialog. The
 * dialog reports the pick back through onCitySelected. Each network call shows a progress dialog
 * that is dismissed in both its success and its error callback.
 */
package mx.rennemex.scape.country;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;

import mx.rennemex.scape.MainActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.country.adapter.CountriesRecyclerAdapter;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.domain.models.parse.ParseLocation;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.customViews.VerticalSpaceItemDecoration;
import mx.rennemex.scape.presentation.dialogs.SelectCityDialog;

public class CountriesSelectionActivity extends AppCompatActivity
        implements CountriesRecyclerAdapter.OnCountryItemClickListener, SelectCityDialog.OnCityClickListener {

    /**
     * Gap between list rows passed to VerticalSpaceItemDecoration, in whatever unit that
     * decoration applies.
     */
    private static final int VERTICAL_ITEM_SPACE = 32;
    private CountriesRecyclerAdapter countriesAdapter;

    @BindView(R.id.countriesRecyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        ButterKnife.bind(this);
        // The layout manager and spacing are set before the catalog arrives, but the adapter is
        // attached only later in initAdapter, so the list stays empty until the fetch succeeds.
        initRecyclerView();
        setupCountries();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE);
        recyclerView.addItemDecoration(verticalSpaceItemDecoration);
    }

    private void initAdapter(ArrayList<ParseCountry> countriesCatalog) {
        // The activity serves as both click listener and Context. The adapter uses that Context to
        // read the stored country from Prefs for highlighting.
        countriesAdapter = new CountriesRecyclerAdapter(countriesCatalog, this, this);
        recyclerView.setAdapter(countriesAdapter);
    }

    //region network methods
    private void setupCountries() {
        ProgressDialog progress = new ProgressDialog(this);
        // Keeps the loader from being dismissed by a tap outside it while the catalog loads.
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loader_countries_list));
        progress.show();
        Cloud.CountryFunctions.getCountriesCatalog(new Cloud.GetCountriesCatalogCallback() {
            @Override
            public void onSuccess(ArrayList<ParseCountry> countriesCatalog) {
                progress.dismiss();
                initAdapter(countriesCatalog);
            }

            @Override
            public void onError(ParseException e) {
                progress.dismiss();
                // On failure no adapter is ever set, so the list stays empty and only the error
                // message appears; this screen offers no retry.
                Toast.makeText(CountriesSelectionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    //endregion

    //region listener implementations
    @Override
    public void onCountrySelected(final ParseCountry parseCountry) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.loader_cities_list));
        progress.show();
        // Locations are requested by the country's code. The same ParseCountry is handed to the
        // dialog so it can come back alongside the chosen location in onCitySelected.
        Cloud.getLocations(parseCountry.getCode(), new Cloud.LocationsCallback() {
            @Override
            public void onSuccess(ArrayList<ParseLocation> locations) {
                progress.dismiss();
                new SelectCityDialog(CountriesSelectionActivity.this, locations, CountriesSelectionActivity.this, parseCountry).show();
            }

            @Override
            public void onError(ParseException e) {
                // On error only a log line is written: no dialog opens and the user stays on the
                // country list.
                progress.dismiss();
                Log.e("entro a error:", "" + "si");
            }
        });
    }

    @Override
    public void onCitySelected(ParseCountry parseCountry, ParseLocation parseLocation) {

        Prefs.with(CountriesSelectionActivity.this).saveCountrySelected(parseCountry);

        // The account's "country" field is updated only when Utils.getCurrentUser reports a
        // logged-in user. saveInBackground does not block, and its outcome is not checked.
        if (Utils.getCurrentUser() != null) {
            ParseUser currentUser = ParseUser.getCurrentUser();
            currentUser.put("country", parseCountry.getCode());
            currentUser.saveInBackground();
        }

        Prefs.with(CountriesSelectionActivity.this).saveLastLocationIdSelected(parseLocation.getObjectId());
        // Clearing the saved address id drops any address chosen under a previously selected
        // location.
        Prefs.with(CountriesSelectionActivity.this).saveLastAddressIdSelected("");
        // The stored "city_name" is normally the location's "area". For the two locations named
        // below, "fullName" is used instead; for example, a location whose "location" is "CDMX"
        // stores its fullName.
        String cityNameInLocation = parseLocation.getString("area");
        if (parseLocation.getString("location").equals("CDMX") || parseLocation.getString("location").equals("Santiago de Chile")) {
            cityNameInLocation = parseLocation.getString("fullName");
        }
        Prefs.with(CountriesSelectionActivity.this).saveRaw("city_name", cityNameInLocation);

        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it cleared
        // and is brought forward; finish then also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    //endregion
}
