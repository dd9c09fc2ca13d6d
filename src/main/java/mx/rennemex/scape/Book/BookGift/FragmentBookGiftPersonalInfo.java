/*
 * Collects the gift's recipient, sender, message, service and duration, builds a ParseGift from
 * them and hands it to the host activity through GiftFlow. Creating the view requests the service
 * catalog for the selected country; when it arrives it fills the spinner. Each spinner selection
 * requests that service's price catalog, which fills up to three duration buttons and selects the
 * first. Continue needs a duration choice and both names before it builds the gift and its details
 * JSON. serviceSelected and priceCatalogSelected are written by the spinner and duration handlers
 * and read when Continue is pressed.
 */
package mx.rennemex.scape.Book.BookGift;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mx.rennemex.scape.Main.FragmentBase;
import mx.rennemex.scape.R;
import mx.rennemex.scape.customizeService.CustomizeServiceFragment.SelectorType;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.MobileServiceCatalog;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalog;
import mx.rennemex.scape.domain.models.parse.User;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.dialogs.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBookGiftPersonalInfo extends FragmentBase implements AdapterView.OnItemClickListener{

    // Data
    List<String> list = new ArrayList<String>();

    ArrayAdapter<String> adapterServices;
    /**
     * Set by the spinner before its prices are requested; price responses for any other service id
     * are discarded against it.
     */
    private MobileServiceCatalog serviceSelected;
    /**
     * Entry of priceCatalogArray picked by a duration button; null until a non-empty price list
     * loads and reset to null on an empty one, which blocks Continue.
     */
    private ParsePriceCatalog priceCatalogSelected;


    @BindView(R.id.spnType)
    Spinner spnType;
    /**
     * Buttons 1 to 3 map to priceCatalogArray indexes 0 to 2; entries beyond the third get no
     * button.
     */
    @BindView(R.id.btn_duration_option_1)
    Button btnDurationOption1;
    @BindView(R.id.btn_duration_option_2)
    Button btnDurationOption2;
    @BindView(R.id.btn_duration_option_3)
    Button btnDurationOption3;
    /**
     * Hidden and shown together with buttons 2 and 3.
     */
    @BindView(R.id.separator_option_2)
    View separatorOption2;
    @BindView(R.id.separator_option_3)
    View separatorOption3;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etFromName)
    EditText etFromName;
    @BindView(R.id.etMessage)
    EditText etMessage;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    // Interface
    GiftFlow callback = null;

    // Data
    private ArrayList<MobileServiceCatalog> mobileServiceCatalogArray = new ArrayList<>();
    /**
     * Replaced whole by each accepted price response; duration button positions index into it.
     */
    private ArrayList<ParsePriceCatalog> priceCatalogArray = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_book_gift_personal_info, container, false);
        // Fields must be bound here, before the catalog request and the listeners below use them.
        ButterKnife.bind(this, view);

        // Setup selector
        loadServiceCatalogForGifts();

        // Duration selectors
        setupOnClickListenerFor(btnDurationOption1, SelectorType.DURATION, 0, btnDurationOption1, btnDurationOption2, btnDurationOption3);
        // Each button gets its fixed index into priceCatalogArray plus the whole group, so a press
        // can repaint the other two.
        setupOnClickListenerFor(btnDurationOption2, SelectorType.DURATION, 1, btnDurationOption1, btnDurationOption2, btnDurationOption3);
        setupOnClickListenerFor(btnDurationOption3, SelectorType.DURATION,2, btnDurationOption1, btnDurationOption2, btnDurationOption3);

        // Name of current user
        if (ParseUser.getCurrentUser() != null) {
            ParseUser currentUser = ParseUser.getCurrentUser();
            String name = currentUser.getString("name");
            final String lastname = currentUser.getString("lastname");
            // Example: name "Ana" with no lastname shows just "Ana"; no name at all shows the
            // unavailable text. setupServicesAdapter may later overwrite this field.
            if (name != null && lastname != null) {
                etFromName.setText(String.format(getString(R.string.format_username), name, lastname));
            } else if (name != null) {
                etFromName.setText(name);
            } else{
                etFromName.setText(getString(R.string.username_not_available));
            }
        }

        btnContinue.setOnClickListener(view1 -> {
            view1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            // Checked first, because the gift name and details below read the selected price entry
            // and service.
            if(priceCatalogSelected == null){
                Toast.makeText(getContext(), getString(R.string.select_type_duration), Toast.LENGTH_LONG).show();
                return;
            }

            // The message may be empty; only the two names are required.
            if (!etName.getText().toString().equals("") && !etFromName.getText().toString().equals("")) {
                try {
                    ParseGift parseGift = new ParseGift();
                    parseGift.setNameTo(etName.getText().toString());
                    parseGift.setNameFrom(etFromName.getText().toString());
                    parseGift.setMessage(etMessage.getText().toString());
                    // Example: a gift name "Relax" with duration 60 gives "Relax 60 MIN".
                    parseGift.setGiftName(serviceSelected.getGiftName() + " " + priceCatalogSelected.getDuration() + " MIN");
                    parseGift.setServiceCatalogId(serviceSelected.getObjectId());
                    parseGift.setPriceCatalogId(priceCatalogSelected.getObjectId());

                    JSONObject details = new JSONObject();
                    try {
                        // isCouple here is true only when the type code equals "couple".
                        details.put("isCouple", serviceSelected.getTypeCode().equals("couple"));
                        details.put("duration", priceCatalogSelected.getDuration());
                        details.put("price", priceCatalogSelected.getPrice());
                        details.put("category", serviceSelected.getCategory());
                        details.put("type", serviceSelected.getTypeCode());
                    } catch (JSONException e) {
                        // A JSON failure is only logged; the gift still goes out with the keys
                        // added before it.
                        e.printStackTrace();
                    }

                    parseGift.put("details", details);

                    // callback is assigned in onAttach, so this needs the fragment attached to a
                    // GiftFlow host.
                    callback.OnGiftSelected(parseGift);
                } catch (Exception e) {
                    // A failure while building the gift is shown as a toast instead of leaving the
                    // click handler.
                    Toast.makeText(getContext(), Objects.requireNonNull(e.getLocalizedMessage()), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.name_and_other_name), Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }

    private void setupServicesAdapter() {
        // Cleared before refilling so a retried load does not duplicate names; spinner positions
        // then match mobileServiceCatalogArray indexes.
        list.clear();
        for(MobileServiceCatalog catalog : mobileServiceCatalogArray) {
            list.add(catalog.getPublicName());
        }

        adapterServices = new ArrayAdapter<String>(requireActivity(), R.layout.item_spinner, list);
        adapterServices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnType.setAdapter(adapterServices);
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // Every selection starts a price request for the service at the same index.
                updateDurationOptions(i);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });

        User currentUser = Utils.getCurrentUser();
        if (currentUser != null) {
            // Replaces the sender name filled in onCreateView whenever the catalog loads.
            etFromName.setText(currentUser.getUnmaskedName());
        }
    }

    /**
     * Requests rates for one service in the selected country, filtered by the last chosen location
     * when one is stored, passing 2 for couple services and 1 otherwise.
     */
    private void getPriceCatalog(final String mobileServiceId, final boolean isCouple) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loader_service_prices_list));
        progressDialog.show();

        String locationIdPrev = Prefs.with(getActivity()).getLastLocationIdSelected();
        // An empty stored id counts as no location and is sent as null.
        boolean hasPrevLocation = locationIdPrev != null && !locationIdPrev.isEmpty();

        Cloud.Catalog.getRatesServices(mobileServiceId, Prefs.with(getActivity()).getCountrySelected().getCode(),
                hasPrevLocation ? locationIdPrev : null, 0, isCouple ? 2 : 1, new Cloud.PriceCatalogArrayCallback() {
            @Override
            public void onSuccess(final ArrayList<ParsePriceCatalog> objects) {
                progressDialog.dismiss();
                // Drops the response if the user switched services while it was in flight, so an
                // older request cannot overwrite the newer service's prices.
                if (serviceSelected == null || !mobileServiceId.equals(serviceSelected.getObjectId())) {
                    return;
                }
                priceCatalogArray = objects;
                setupPrices();
            }

            @Override
            public void onError(ParseException e) {
                // On error the previous price list and selection stay as they were.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setupOnClickListenerFor(final Button button, final SelectorType type, final int position,
                                         final Button ... allButtons) {
        button.setOnClickListener((view) -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            selectorPressed(button, type, position, allButtons);
        });
    }

    private void setupUnselectedState(ArrayList<Button> allButtons) {
        for (Button button : allButtons) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
    private void setupSelectedState(final Button selectedButton) {
        selectedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    /**
     * Repaints the whole group white, then the pressed button in the accent color; only DURATION
     * also stores a selection.
     */
    private void selectorPressed(Button selectedButton, SelectorType type, int position, Button ... allButtons) {
        List<Button> buttonList = Arrays.asList(allButtons);
        ArrayList<Button> arrayList = new ArrayList<>(buttonList);

        setupUnselectedState(arrayList);
        setupSelectedState(selectedButton);

        switch (type) {
            case DURATION:
                // position must be below priceCatalogArray.size(); setupPrices hides buttons past
                // the list's end.
                priceCatalogSelected = priceCatalogArray.get(position);
                break;
            default:
                break;
        }
    }

    /**
     * One entry shows option 1, two entries also show option 2, and three or more show all three,
     * each with its separator.
     */
    private void setupPrices() {
        if(priceCatalogArray.size() > 0) {

            int visibilityForButton2 = View.GONE;
            if(priceCatalogArray.size() >= 2) {
                visibilityForButton2 = View.VISIBLE;
            }

            int visibilityForButton3 = View.GONE;
            if(priceCatalogArray.size() >= 3) {
                visibilityForButton3 = View.VISIBLE;
            }

            btnDurationOption1.setVisibility(View.VISIBLE);
            btnDurationOption2.setVisibility(visibilityForButton2);
            separatorOption2.setVisibility(visibilityForButton2);
            btnDurationOption3.setVisibility(visibilityForButton3);
            separatorOption3.setVisibility(visibilityForButton3);

            // Example: four entries fill all three buttons and the fourth is skipped; bundles show
            // the bundle duration text instead of the parsed duration.
            for (int i = 0; i < priceCatalogArray.size(); i++) {
                ParsePriceCatalog priceCatalog = priceCatalogArray.get(i);
                String title = serviceSelected.isBundle() ? priceCatalog.getBundleDuration() : priceCatalog.getParsedDuration();
                // The price text uses the couple flag of the shared App.appointment, not the
                // selected service.
                String rightTitle = priceCatalog.getParsedPrice(App.appointment.isCouple());
                String buttonTitle = String.format(Locale.US, "%s\n%s", title, rightTitle);
                if (i == 0) {
                    btnDurationOption1.setText(buttonTitle);
                } else if (i == 1) {
                    btnDurationOption2.setText(buttonTitle);
                } else if (i == 2) {
                    btnDurationOption3.setText(buttonTitle);
                }
            }

            // Pressing option 1 in code sets priceCatalogSelected to entry 0 and highlights it, so
            // Continue works without a manual pick.
            btnDurationOption1.performClick();
        } else {

            // On an empty list the buttons are hidden and the previous selection is cleared.
            priceCatalogSelected = null;
            btnDurationOption1.setVisibility(View.GONE);
            btnDurationOption2.setVisibility(View.GONE);
            separatorOption2.setVisibility(View.GONE);
            btnDurationOption3.setVisibility(View.GONE);
            separatorOption3.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Error al cargar los precios.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The spinner position indexes the catalog directly, since the adapter list was built from
     * this array in the same order.
     */
    private void updateDurationOptions(final int position) {
        serviceSelected = mobileServiceCatalogArray.get(position);
        getPriceCatalog(serviceSelected.getObjectId(), serviceSelected.isCouple());
    }

    private void loadServiceCatalogForGifts() {
        // The loader stays up until either callback dismisses it.
        showLoader();
        Cloud.getServiceCatalog(Prefs.with(getContext()).getCountrySelected(), new Cloud.ServiceCatalogCallback() {
            @Override
            public void onSuccess(final ArrayList<MobileServiceCatalog> mobileCatalog) {
                showServiceCatalogSuccess(mobileCatalog);
            }

            @Override
            public void onError(final String code, final String message) {
                showServiceCatalogRetry();
            }
        });
    }

    private void showServiceCatalogSuccess(final ArrayList<MobileServiceCatalog> mobileServiceCatalogArray) {
        dismissLoader();

        // The array is replaced before the adapter is rebuilt so names and catalog entries line
        // up.
        this.mobileServiceCatalogArray = mobileServiceCatalogArray;
        setupServicesAdapter();
    }

    private void showServiceCatalogRetry() {
        dismissLoader();
        new CustomDialog(getContext())
                .setImageTitle(R.drawable.ic_error_outline_black_24dp)
                .setSubtitle(getString(R.string.service_catalog_error))
                .setNegativeButton(getString(R.string.dialog_option_retry), (dialog, which) -> {
                    dialog.dismiss();
                    // Retry reruns the whole request, showing the loader again.
                    loadServiceCatalogForGifts();
                })
                .show();
    }


    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement GiftFlow; a failed cast is rethrown as a
            // RuntimeException and attaching fails.
            callback = (GiftFlow) activity;
        } catch (Exception ex) {
            throw new RuntimeException("Must implement GitFlow interface");
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

    }

}
