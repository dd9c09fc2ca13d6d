/*
 * Runs one booking step in which the user picks a single or couple service type, a duration, one
 * or two services, add-ons and therapist gender, then writes the choices into the shared
 * App.appointment. onCreate reads the category and type arguments and calls createShoppingCart,
 * whose Cloud callback stores the cart, picks the single or couple sections and price options, and
 * fills every selector before loading the two add-on lists one after the other. Selector taps go
 * through selectorPressed, which changes the current duration and price entries or reloads the
 * cart when the service type changes. The Continue button runs validateInfo, which computes the
 * final amount and moves on through flowListener. State is shared through the static
 * App.appointment and Utils fields, and the success callback writes to views that are bound only
 * in onCreateView.
 */
package mx.rennemex.scape.customizeService;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;

import java.util.ArrayList;
import java.util.Arrays;

import mx.rennemex.scape.Book.BookFlowListener;
import mx.rennemex.scape.R;
import mx.rennemex.scape.detail.ServiceDetailActivity;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.domain.models.shoppingcart.CartGender;
import mx.rennemex.scape.domain.models.shoppingcart.CartPriceCatalog;
import mx.rennemex.scape.domain.models.shoppingcart.CartSection;
import mx.rennemex.scape.domain.models.shoppingcart.CartService;
import mx.rennemex.scape.domain.models.shoppingcart.CreateShoppingCart;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.AddonsAddedRecyclerViewAdapter;
import mx.rennemex.scape.framework.adapters.ServiceSelectionRecyclerViewAdapter;
import mx.rennemex.scape.presentation.dialogs.AddonsPopEndDialog;
import mx.rennemex.scape.presentation.dialogs.SelectAddonsDialog;

import www.sanju.zoomrecyclerlayout.ZoomRecyclerLayout;

public class CustomizeServiceFragment extends Fragment
        implements ServiceSelectionRecyclerViewAdapter.OnServiceItemClickListener,
        SelectAddonsDialog.OnAddonClickListener, AddonsPopEndDialog.OnAddonsAddListener2,
        AddonsAddedRecyclerViewAdapter.OnAddonRemoveClickListener {

    @BindView(R.id.tvServiceTypeTitle)
    TextView tvServiceTypeTitle;
    @BindView(R.id.selectorSingleType)
    LinearLayout selectorSingleType;
    @BindView(R.id.selectorCoupleType)
    LinearLayout selectorCoupleType;
    @BindView(R.id.containerServiceType)
    ViewGroup containerServiceType;

    @BindView(R.id.tvDurationTitle)
    TextView tvDurationTitle;
    @BindView(R.id.selectorDurationOption1)
    LinearLayout selectorDurationOption1;
    @BindView(R.id.tvDurationOption1Title)
    TextView tvDurationOption1Title;
    @BindView(R.id.tvPriceOption1Title)
    TextView tvPriceOption1Title;
    @BindView(R.id.selectorDurationOption2)
    LinearLayout selectorDurationOption2;
    @BindView(R.id.tvDurationOption2Title)
    TextView tvDurationOption2Title;
    @BindView(R.id.tvPriceOption2Title)
    TextView tvPriceOption2Title;
    @BindView(R.id.separatorDurationOption2)
    View separatorDurationOption2;
    @BindView(R.id.selectorDurationOption3)
    LinearLayout selectorDurationOption3;
    @BindView(R.id.tvDurationOption3Title)
    TextView tvDurationOption3Title;
    @BindView(R.id.tvPriceOption3Title)
    TextView tvPriceOption3Title;
    @BindView(R.id.separatorDurationOption3)
    View separatorDurationOption3;
    @BindView(R.id.containerDuration)
    ViewGroup containerDuration;

    @BindView(R.id.tvService1Title)
    TextView tvService1Title;
    @BindView(R.id.service1RecyclerView)
    RecyclerView service1RecyclerView;

    @BindView(R.id.containerAdddons)
    LinearLayout containerAdddons;

    @BindView(R.id.btnAddAddon)
    LinearLayout btnAddAddon;

    @BindView(R.id.addonsListTitle)
    TextView addonsListTitle;

    @BindView(R.id.Addons1RecyclerView)
    RecyclerView Addons1RecyclerView;

    @BindView(R.id.containerAdddons2)
    LinearLayout containerAdddons2;

    @BindView(R.id.btnAddAddon2)
    LinearLayout btnAddAddon2;

    @BindView(R.id.addonsListTitle2)
    TextView addonsListTitle2;

    @BindView(R.id.bannerAdddons)
    ImageView bannerAdddons;


    @BindView(R.id.Addons2RecyclerView)
    RecyclerView Addons2RecyclerView;

    @BindView(R.id.containerService2)
    ViewGroup containerService2;
    @BindView(R.id.tvService2Title)
    TextView tvService2Title;
    @BindView(R.id.service2RecyclerView)
    RecyclerView service2RecyclerView;

    @BindView(R.id.containerGenderTherapist1)
    ViewGroup containerGenderTherapist1;
    @BindView(R.id.selectorGenderFemaleTherapist1)
    LinearLayout selectorGenderFemaleTherapist1;
    @BindView(R.id.selectorGenderMaleTherapist1)
    LinearLayout selectorGenderMaleTherapist1;
    @BindView(R.id.selectorGenderBothTherapist1)
    LinearLayout selectorGenderBothTherapist1;
    @BindView(R.id.txtvGenderBoth1)
    TextView txtvGenderBoth1;

    @BindView(R.id.containerGenderTherapist2)
    ViewGroup containerGenderTherapist2;
    @BindView(R.id.selectorGenderFemaleTherapist2)
    LinearLayout selectorGenderFemaleTherapist2;
    @BindView(R.id.selectorGenderMaleTherapist2)
    LinearLayout selectorGenderMaleTherapist2;
    @BindView(R.id.selectorGenderBothTherapist2)
    LinearLayout selectorGenderBothTherapist2;
    @BindView(R.id.txtvGenderBoth2)
    TextView txtvGenderBoth2;

    @BindView(R.id.btnContinue)
    Button btnContinue;


    /**
     * Duration options of the loaded cart, replaced on each load with the couple list or the
     * single list. Entries 0, 1 and 2 map to the three duration selectors, and any further entries
     * are ignored.
     */
    private ArrayList<CartPriceCatalog> priceCatalogs = new ArrayList<>();

    /**
     * Category passed to every cart request. servicesType starts as the argument value and becomes
     * "couple" or "single" after a service-type tap.
     */
    private String servicesCategory;
    private String servicesType;
    /**
     * Minutes of the chosen duration option. It is written only by a duration tap when the cart
     * calculates prices, and it stays 0 until then.
     */
    private int duration;

    /**
     * Cart returned by Cloud. It is reset to null at the start of every request.
     */
    private CreateShoppingCart shoppingCart = null;
    /**
     * Host activity, cast in onAttach. validateInfo calls it to advance to the next step.
     */
    private BookFlowListener flowListener;
    /**
     * Named sections of the cart. Their titles replace the default string resources, and a missing
     * "ServiceType", "AddonsSelector1" or "AddonsSelector2" section hides the matching row.
     */
    private ArrayList<CartSection> sections = new ArrayList<>();

    private CartService service1Selected;
    /**
     * When the cart calculates prices, this holds the entry of service 1 that matches the
     * duration. Otherwise it holds the chosen entry of priceCatalogs. priceCatalogSelected2 is
     * only assigned when the cart calculates prices.
     */
    private CartPriceCatalog priceCatalogSelected;
    private CartPriceCatalog priceCatalogSelected2 = null;
    private CartService service2Selected;

    private ArrayList<CartService> service1Options = new ArrayList<>();
    private ArrayList<CartService> service2Options = new ArrayList<>();

    /**
     * Set once add-ons have been seen, so that the add-ons prompt on Continue is shown at most
     * once before validation runs.
     */
    public boolean addonsChecked = false;
    /**
     * Builds the fragment with category and type stored under the same keys that onCreate reads
     * back.
     */
    public static CustomizeServiceFragment newInstance(String category, String type) {

        CustomizeServiceFragment fragment = new CustomizeServiceFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", category);
        args.putString("EXTRA_HOME_SERVICE_CATALOG_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments this only shows a toast and requests no cart. Missing keys default to an
     * empty string, and an empty type is treated as single by the cart request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) {
            Toast.makeText(getActivity(), R.string.customize_service_params_error, Toast.LENGTH_SHORT).show();
            return;
        }

        servicesType = getArguments().getString("EXTRA_HOME_SERVICE_CATALOG_TYPE", "");
        servicesCategory = getArguments().getString("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", "");

        // Both values are also saved in Prefs under the argument keys.
        Prefs.with(getActivity()).saveRaw("EXTRA_HOME_SERVICE_CATALOG_TYPE", servicesType);
        Prefs.with(getActivity()).saveRaw("EXTRA_HOME_SERVICE_CATALOG_CATEGORY", servicesCategory);
        createShoppingCart(servicesCategory, servicesType);
    }

    /**
     * Gives each of the four lists its own horizontal ZoomRecyclerLayout, because a RecyclerView
     * layout manager can be attached to only one RecyclerView at a time.
     */
    private void initRecyclerView() {

        ZoomRecyclerLayout layoutAddons = new ZoomRecyclerLayout(getActivity());
        layoutAddons.setOrientation(ZoomRecyclerLayout.HORIZONTAL);
        this.Addons1RecyclerView.setLayoutManager(layoutAddons);

        ZoomRecyclerLayout layoutAddons2 = new ZoomRecyclerLayout(getActivity());
        layoutAddons2.setOrientation(ZoomRecyclerLayout.HORIZONTAL);
        this.Addons2RecyclerView.setLayoutManager(layoutAddons2);

        ZoomRecyclerLayout layout = new ZoomRecyclerLayout(getActivity());
        layout.setOrientation(ZoomRecyclerLayout.HORIZONTAL);
        this.service1RecyclerView.setLayoutManager(layout);

        ZoomRecyclerLayout layout2 = new ZoomRecyclerLayout(getActivity());
        layout2.setOrientation(ZoomRecyclerLayout.HORIZONTAL);
        this.service2RecyclerView.setLayoutManager(layout2);
    }

    /**
     * Replaces the adapter on every selection change, so the highlighted item is whatever is
     * passed in as selected. Service 1 of a bundle appointment always gets 60 as its duration, and
     * every other list gets the current duration field. For example, with a bundle and duration
     * 90, list 1 is given 60 and list 2 is given 90.
     */
    private void initAdapter(ArrayList<CartService> services, CartService selected,
                             RecyclerView recyclerView, SelectorType type) {

        ServiceSelectionRecyclerViewAdapter adapter = null;

        if (type == SelectorType.SERVICE_1 && isBundleAppointment()) {
            adapter = new ServiceSelectionRecyclerViewAdapter(
                    services, selected, 60, this, getActivity(), type
            );
        } else {
            adapter = new ServiceSelectionRecyclerViewAdapter(
                    services, selected, duration, this, getActivity(), type
            );
        }

        recyclerView.setAdapter(adapter);

    }

    /*----------- init add ons --------*/
    private void initAddonsAdapter() {
        // The title and list for the first person are hidden while App.appointment has no add-ons,
        // and shown again once one is added.
        addonsListTitle.setVisibility(App.appointment.getAddons().isEmpty() ? View.GONE : View.VISIBLE);
        Addons1RecyclerView.setVisibility(App.appointment.getAddons().isEmpty() ? View.GONE : View.VISIBLE);
        // The fragment is passed as the remove listener, so deleting an item comes back through
        // onAddonRemove.
        AddonsAddedRecyclerViewAdapter adapter = new AddonsAddedRecyclerViewAdapter(
                App.appointment.getAddons(),this,
                getActivity(),false, false
        );
        Addons1RecyclerView.setAdapter(adapter);

        // The second add-on list is only rebuilt for couples. For a single booking its views keep
        // whatever state they had before.
        if (App.appointment.isCouple()) {
            AddonsAddedRecyclerViewAdapter adapter2 = new AddonsAddedRecyclerViewAdapter(
                    App.appointment.getAddons2(),this,
                    getActivity(),false, true
            );
            Addons2RecyclerView.setAdapter(adapter2);
            addonsListTitle2.setVisibility(App.appointment.getAddons2().isEmpty() ? View.GONE : View.VISIBLE);
            Addons2RecyclerView.setVisibility(App.appointment.getAddons2().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Public entry that redraws both add-on lists from App.appointment after they are changed
     * elsewhere.
     */
    public void reloadData(){
        initAddonsAdapter();
    }

    /**
     * Couples choose from Utils.addonsForCouuple and singles from Utils.addons. Both static lists
     * are refilled by createShoppingCart, so before that finishes they hold whatever was loaded
     * before. The fragment receives the picks through onAddonSelected.
     */
    private void launchAddonsDialog(boolean forCouple) {
        if (forCouple) new SelectAddonsDialog(getActivity(), Utils.addonsForCouuple, this, forCouple).show();
        else  new SelectAddonsDialog(getActivity(), Utils.addons, this, forCouple).show();
    }


    private void createShoppingCart(String services, String type) {
        // shoppingCart stays null until the request succeeds. A failed request leaves it null,
        // dismisses the progress dialog and shows the error message.
        shoppingCart = null;
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(getString(R.string.loader_services_list));
        progress.show();

        // Location id and country come from Prefs, and only the country code is sent with the
        // request.
        String locationSelectedId = Prefs.with(getActivity()).getLastLocationIdSelected();
        ParseCountry country = Prefs.with(getActivity()).getCountrySelected();

        // The couple flag sent to the server comes from the type string, so any value other than
        // "couple" requests the single variant.
        Cloud.createShoppingCart(country.getCode(), type.equals("couple"), services, locationSelectedId, new Cloud.CreateShoppingCartCallback() {
            @Override
            public void onSuccess(CreateShoppingCart s) {
                shoppingCart = s;
                App.appointment.setServicesCatalogId(shoppingCart.getServiceCatalog().getObjectId());

                // Sections and price options are chosen by App.appointment.isCouple(). A
                // service-type tap sets that flag before calling here, so the flag agrees with the
                // type that was sent.
                if (App.appointment.isCouple()) {
                    sections = shoppingCart.getCoupleSections();
                    priceCatalogs = shoppingCart.getCouplePriceCatalogOptions();
                } else {
                    sections = shoppingCart.getSingleSections();
                    priceCatalogs = shoppingCart.getSinglePriceCatalogOptions();
                }
                // The single/couple row shows only when the cart has a "ServiceType" section and
                // no duration is redeemed. A nonzero Utils.redeemedDuuration locks the type.
                containerServiceType.setVisibility(
                        (shouldDisplayServiceType() && (Utils.redeemedDuuration == 0) ? View.VISIBLE : View.GONE)
                );

                // When the server does not calculate prices, every service option has its price
                // list emptied. Prices are then shown per duration option instead, and
                // setupDurationSelector shows price text only in this case.
                if (!shoppingCart.getCalculatePrices()) {
                    for (CartService service : shoppingCart.getService1Options()) {
                        service.setPrices(new ArrayList<>());
                    }

                    for (CartService service : shoppingCart.getService2Options()) {
                        service.setPrices(new ArrayList<>());
                    }

                }

                CartSection serviceTypeSection = sections.stream()
                        .filter(section -> section.getSectionName().equals("ServiceType"))
                        .findFirst()
                        .orElse(null);
                String serviceTypeTitle = serviceTypeSection != null ?
                        serviceTypeSection.getTitle() :
                        getString(R.string.customize_service_type_header_title);
                tvServiceTypeTitle.setText(serviceTypeTitle);

                // The "Both" label comes from the option whose value is "Both". When no such
                // option exists, a locally built default CartGender supplies the label.
                CartGender gender2Both = shoppingCart.getGender2Options().stream()
                        .filter(gender -> gender.getValue().equals("Both"))
                        .findFirst()
                        .orElse(new CartGender(
                                0, "", "Indistinto", ""
                        ));
                txtvGenderBoth2.setText(gender2Both.getTitle());

                CartGender gender1Both = shoppingCart.getGender1Options().stream()
                        .filter(gender -> gender.getValue().equals("Both"))
                        .findFirst()
                        .orElse(new CartGender(
                                0, "", "Indistinto", ""
                        ));
                txtvGenderBoth1.setText(gender1Both.getTitle());

                // Order matters here. The duration setup clicks an option, which sets duration,
                // and setupServicesSelectors then uses that duration to pick the price entry of
                // service 1. The gender setup clicks its defaults last.
                setupDurationSelector();
                setupServicesSelectors();
                setupGenderSelectors();

                App.appointment.setAddonsEnabled(shoppingCart.getAddonsEnabled());

                // Both requests use the same country and location. The second one starts only
                // after the first succeeds, and the progress dialog closes at the end of this
                // chain or on the first error.
                Cloud.getAddons(country.getCode(), shoppingCart.getLocationSelected().getObjectId(),
                        new Cloud.AddonsCallback() {
                            @Override
                            public void onSuccess(ArrayList<ParseAddon> addons) {
                                Utils.addons.clear();
                                Utils.addons.addAll(addons);

                                Cloud.getAddons(country.getCode(), shoppingCart.getLocationSelected().getObjectId(),
                                        new Cloud.AddonsCallback() {
                                            @Override
                                            public void onSuccess(ArrayList<ParseAddon> addons) {
                                                Utils.addonsForCouuple.clear();
                                                Utils.addonsForCouuple.addAll(addons);
                                                initAddonsAdapter();
                                                // A service id waiting in Utils.serviceSelected is
                                                // selected once the add-ons are loaded. Its detail
                                                // screen is opened, and the id is cleared so that
                                                // this happens only once. An id that matches no
                                                // option is left in place.
                                                if (!Utils.serviceSelected.equals("") ) {
                                                    CartService serviceSelected = shoppingCart.getService1Options().stream()
                                                            .filter(service -> service.getObjectId().equals(Utils.serviceSelected))
                                                            .findFirst()
                                                            .orElse(null);
                                                    if(serviceSelected != null) {
                                                        service1Selected = serviceSelected;
                                                        shoppingCart.setService1Selected(service1Selected);
                                                        onServiceSelected(service1Selected, SelectorType.SERVICE_1);
                                                        onDetailServiceSelected(service1Selected);
                                                        Utils.serviceSelected = "";
                                                    }
                                                }
                                                progress.dismiss();
                                            }

                                            @Override
                                            public void onError(ParseException e) {
                                                progress.dismiss();
                                            }
                                        });

                            }

                            @Override
                            public void onError(ParseException e) {
                                progress.dismiss();
                            }
                        });

            }

            @Override
            public void onError(String message) {
                progress.dismiss();
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each category check compares the category string on App.appointment with one fixed value.
     */
    private boolean isBundleAppointment() {
        return App.appointment.getAppointmentCategory().equals("bundle");
    }

    private boolean isMassageAppointment() {
        return App.appointment.getAppointmentCategory().equals("massage");
    }

    private boolean isTreatmentAppointment() {
        return App.appointment.getAppointmentCategory().equals("treatment");
    }

    private boolean isReductiveAppointment() {
        return App.appointment.getAppointmentCategory().equals("reductive");
    }

    /**
     * Titles the section and shows as many duration selectors as there are price options. For
     * example, with two options, option 1, option 2 and its separator are visible and option 3 is
     * hidden.
     */
    private void setupDurationSelector() {
        CartSection durationSection = sections.stream()
                .filter(section -> section.getSectionName().equals("ServiceDuration"))
                .findFirst()
                .orElse(null);
        String durationTitle = durationSection != null ? durationSection.getTitle() :
                getString(R.string.customize_service_duration_massage_single);
        tvDurationTitle.setText(durationTitle);

        selectorDurationOption3.setVisibility(priceCatalogs.size() == 3 ? View.VISIBLE : View.GONE);
        separatorDurationOption3.setVisibility(priceCatalogs.size() == 3 ? View.VISIBLE : View.GONE);
        selectorDurationOption2.setVisibility(priceCatalogs.size() >= 2 ? View.VISIBLE : View.GONE);
        separatorDurationOption2.setVisibility(priceCatalogs.size() >= 2 ? View.VISIBLE : View.GONE);
        selectorDurationOption1.setVisibility(priceCatalogs.size() >= 1 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < priceCatalogs.size(); i++) {

            CartPriceCatalog price = priceCatalogs.get(i);
            String durationItemTitle = price.getDurationTitle();
            String priceItemTitle = price.getPriceTitle();

            if (i == 0) {
                tvDurationOption1Title.setText(durationItemTitle);

                // Price text appears under a duration only when the server does not calculate
                // per-service prices, which matches the price lists emptied in createShoppingCart.
                if (!shoppingCart.getCalculatePrices()) {
                    tvPriceOption1Title.setText(priceItemTitle);
                    tvPriceOption1Title.setVisibility(View.VISIBLE);
                } else {
                    tvPriceOption1Title.setText("");
                    tvPriceOption1Title.setVisibility(View.GONE);
                }

            }

            if (i == 1) {
                tvDurationOption2Title.setText(durationItemTitle);

                if (!shoppingCart.getCalculatePrices()) {
                    tvPriceOption2Title.setText(priceItemTitle);
                    tvPriceOption2Title.setVisibility(View.VISIBLE);
                } else {
                    tvPriceOption2Title.setText("");
                    tvPriceOption2Title.setVisibility(View.GONE);
                }
            }

            if (i == 2) {
                tvDurationOption3Title.setText(durationItemTitle);

                if (!shoppingCart.getCalculatePrices()) {
                    tvPriceOption3Title.setText(priceItemTitle);
                    tvPriceOption3Title.setVisibility(View.VISIBLE);
                } else {
                    tvPriceOption3Title.setText("");
                    tvPriceOption3Title.setVisibility(View.GONE);
                }
            }

        }

        // Preselects a duration through a real click, so selectorPressed sets duration and the
        // price entry. A redeemed 120 picks option 3, a redeemed 90 picks option 2, and anything
        // else picks option 1.
        if (Utils.redeemedDuuration == 120) selectorDurationOption3.performClick();
        else if (Utils.redeemedDuuration == 90) selectorDurationOption2.performClick();
        else selectorDurationOption1.performClick();
        // With a redeemed duration, the clicked choice stays in effect but all three selectors
        // stop reacting to the user.
        if (Utils.redeemedDuuration != 0) {
            selectorDurationOption1.setActivated(false);
            selectorDurationOption1.setClickable(false);
            selectorDurationOption2.setActivated(false);
            selectorDurationOption2.setClickable(false);
            selectorDurationOption3.setActivated(false);
            selectorDurationOption3.setClickable(false);
        }
    }

    /**
     * The service 2 row shows for couples and for bundle appointments. The second add-on row's
     * final visibility is decided below by its section.
     */
    private void setupServicesSelectors() {
        this.containerService2.setVisibility(App.appointment.isCouple() || isBundleAppointment() ? View.VISIBLE : View.GONE);
        this.containerAdddons2.setVisibility(App.appointment.isCouple() ? View.VISIBLE : View.GONE);

        CartSection servicesSection1 = sections.stream()
                .filter(section -> section.getSectionName().equals("Service1"))
                .findFirst()
                .orElse(null);

        String serivesTitle1 = servicesSection1 != null ? servicesSection1.getTitle() :
                getString(R.string.customize_service_reductive_1);

        CartSection addonSection1 = sections.stream()
                .filter(section -> section.getSectionName().equals("AddonsSelector1"))
                .findFirst()
                .orElse(null);

        String addonTitle1 = "";
        // The add-on button for person 1 uses the section title and is shown only when the
        // "AddonsSelector1" section exists and nothing is redeemed. Otherwise it falls back to the
        // default label and is hidden.
        if (addonSection1 != null && Utils.redeemedDuuration == 0) {
            addonTitle1 = addonSection1.getTitle();
            this.containerAdddons.setVisibility(View.VISIBLE);
        } else{
            addonTitle1 = getString(R.string.label_addons_add);
            this.containerAdddons.setVisibility(View.GONE);
        }

        CartSection servicesSection2 = sections.stream()
                .filter(section -> section.getSectionName().equals("Service2"))
                .findFirst()
                .orElse(null);

        String serivesTitle2 = servicesSection2 != null ? servicesSection2.getTitle() :
                getString(R.string.customize_service_reductive_2);

        CartSection addonSection2 = sections.stream()
                .filter(section -> section.getSectionName().equals("AddonsSelector2"))
                .findFirst()
                .orElse(null);

        String addonTitle2 = "";
        if (addonSection2 != null && Utils.redeemedDuuration == 0) {
            this.containerAdddons2.setVisibility(View.VISIBLE);
            addonTitle2 = addonSection2.getTitle();
        } else{
            this.containerAdddons2.setVisibility(View.GONE);
            addonTitle2 = getString(R.string.label_addons_add_couple);
        }

        tvService1Title.setText(serivesTitle1);
        tvService2Title.setText(serivesTitle2);

        // The button labels are TextViews looked up inside the two add-on button layouts.
        TextView addText1 = (TextView) btnAddAddon.findViewById(R.id.txtBtnAddon1);
        addText1.setText(addonTitle1);

        TextView addText2 = (TextView) btnAddAddon2.findViewById(R.id.txtBtnAddon2);
        addText2.setText(addonTitle2);

        if (shoppingCart != null) {
            service1Options = shoppingCart.getService1Options();
            service1Selected = shoppingCart.getService1Selected();

            // Picks the price of service 1 that matches the current duration, or its first price
            // when none matches. For example, with prices for 60 and 90 minutes, a duration of 90
            // picks the 90 entry and a duration of 120 picks the 60 entry.
            if (shoppingCart.getCalculatePrices()) {
                priceCatalogSelected = service1Selected.getPrices().stream()
                        .filter(price -> price.getDuration() == duration)
                        .findFirst()
                        .orElse(service1Selected.getPrices().get(0));
            } else {
                // Without calculated prices, the cart's own selected entry replaces the one set by
                // the earlier duration click. The click is kept only when a duration is redeemed.
                if(Utils.redeemedDuuration == 0) priceCatalogSelected = shoppingCart.getPriceCatalogSelected();
            }

            // Service 2 is taken from the cart only for bundle or couple bookings. Its calculated
            // price is always its first entry, whatever the duration.
            if (isBundleAppointment() || App.appointment.isCouple()) {
                service2Options = shoppingCart.getService2Options();
                service2Selected = shoppingCart.getService2Selected();

                if (shoppingCart.getCalculatePrices()) {
                    priceCatalogSelected2 = service2Selected.getPrices().get(0);
                }
            }
        }



        // Both lists are rebuilt even when the service 2 row is hidden. In that case
        // service2Options keeps its earlier contents, which start out empty.
        initAdapter(service1Options, service1Selected, service1RecyclerView, SelectorType.SERVICE_1);
        initAdapter(service2Options, service2Selected, service2RecyclerView, SelectorType.SERVICE_2);

    }

    /**
     * Called by the service adapters and also directly after a preselection. Without calculated
     * prices, only the selected service changes and the price entry is kept.
     */
    @Override
    public void onServiceSelected(CartService service, SelectorType type) {
        if (type == SelectorType.SERVICE_1) {
            service1Selected = service;

            if (shoppingCart.getCalculatePrices()) {

                // A bundle's first service is always priced at its 60-minute entry. Other services
                // use the entry matching the current duration. Unlike setupServicesSelectors, a
                // missing match gives null here, which validateInfo later rejects as a missing
                // service.
                if (isBundleAppointment()) {
                    priceCatalogSelected = service1Selected.getPrices().stream()
                            .filter(price -> price.getDuration() == 60)
                            .findFirst()
                            .orElse(null);
                } else {
                    priceCatalogSelected = service.getPrices().stream()
                            .filter(price -> price.getDuration() == duration)
                            .findFirst()
                            .orElse(null);
                }

            }

            // The adapter is rebuilt so the list highlights the newly selected service.
            initAdapter(service1Options, service1Selected, service1RecyclerView, SelectorType.SERVICE_1);
        } else if (type == SelectorType.SERVICE_2){

            service2Selected = service;
            if (shoppingCart.getCalculatePrices()) {
                priceCatalogSelected2 = service.getPrices().stream()
                        .filter(price -> price.getDuration() == duration)
                        .findFirst()
                        .orElse(null);
            }

            initAdapter(service2Options, service2Selected, service2RecyclerView, SelectorType.SERVICE_2);
        }

    }

    /**
     * Opens the detail screen for a service. An image URL that starts with "http:" is changed to
     * "https:".
     */
    @Override
    public void onDetailServiceSelected(CartService service) {
        String imageUrl = service.getImageUrl().getState().getUrl().replaceFirst("^http:", "https:");
        String detail = "";
        String name = service.getName();
        String largeDescription = service.getLargeDescription();
        String shortDescription = service.getShortDescription();
        ArrayList<String> benefits = service.getBenefits();
        String s2 = "";
        // Benefits become a header followed by one bullet line per entry. For example, ["a", "b"]
        // gives "Beneficios:\n\n• a\n• b\n". A null or empty list gives an empty string, and
        // brands are built the same way.
        if(benefits != null && !service.getBenefits().isEmpty() ){
            String s1 = "Beneficios:\n\n";
            for (String beneficio: service.getBenefits()) {
                s1 = s1 + "\u2022 " + beneficio + "\n";
            }
            detail = s1;
        }
        if(service.getBrands() != null && !service.getBrands().isEmpty()){
            s2 = "Marcas en nuestro facial:\n\n";
            for (String brand: service.getBrands()) {
                s2 = s2 + "\u2022 " +brand + "\n";
            }
        }
        String benefitsFinal = detail;
        String brandsFinal = s2;

        // Without a long description, the short description moves into the long slot and the name
        // moves into the short slot.
        if (largeDescription == null) {
            largeDescription = shortDescription;
            shortDescription = name;
        }

        // Utils.collabs is a static list that is cleared and refilled with this service's collabs,
        // or left empty when they are null, before the detail activity starts.
        Utils.collabs.clear();
        if(service.getCollabs() != null){
            Utils.collabs.addAll(service.getCollabs());
        }

        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
        intent.putExtra("EXTRA_SERVICE_DETAIL_IMAGE_URL", imageUrl);
        intent.putExtra("EXTRA_SERVICE_DETAIL_NAME", name);
        intent.putExtra("EXTRA_SERVICE_DETAIL_SHORT_DESCRIPTION",
                shortDescription);
        intent.putExtra("EXTRA_SERVICE_DETAIL_LARGE_DESCRIPTION",
                largeDescription);
        intent.putExtra("EXTRA_SERVICE_DETAIL_BENEFITS",
                benefitsFinal);
        intent.putExtra("EXTRA_SERVICE_DETAIL_BRANDS",
                brandsFinal);

        startActivity(intent);

    }

    /**
     * Gender rows show only for massage appointments, and the second row only for couples. Female
     * is clicked as the default, so therapist1GenderSelected is set after every cart load even
     * while its row is hidden.
     */
    private void setupGenderSelectors() {
        containerGenderTherapist1.setVisibility(
                (shouldDisplayGenderTherapist() ? View.VISIBLE : View.GONE)
        );

        containerGenderTherapist2.setVisibility(
                (shouldDisplayGenderTherapist() && App.appointment.isCouple()
                        ? View.VISIBLE : View.GONE)
        );

        selectorGenderFemaleTherapist1.performClick();

        if (App.appointment.isCouple()) {
            selectorGenderFemaleTherapist2.performClick();
        }
    }

    /**
     * True exactly when the cart has a section named "ServiceType".
     */
    private boolean shouldDisplayServiceType() {
        return sections.stream()
                .filter(section -> section.getSectionName().equals("ServiceType"))
                .findFirst()
                .orElse(null) != null;
    }

    private boolean shouldDisplayGenderTherapist() {
        return isMassageAppointment();
    }

    /**
     * Clicking the selector that matches the current couple flag highlights it and runs
     * selectorPressed, which requests the cart again. This second request comes on top of the one
     * made in onCreate.
     */
    private void setupAppointment() {

        if(App.appointment != null) {
            if(App.appointment.isCouple()) selectorCoupleType.performClick();
            else selectorSingleType.performClick();
        }

    }

    /**
     * Gives every selector in the list the unselected background and white text. Children that are
     * not TextViews fail the cast, and the empty catch skips them.
     */
    private void setupUnselectedState(final ArrayList<LinearLayout> selectors) {
        selectors.forEach(linearLayout -> {
            linearLayout.setBackgroundResource(R.drawable.rounded_not);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                try {
                    TextView child = (TextView) linearLayout.getChildAt(i);
                    child.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Gives the selector the selected background and dark text, skipping children that are not
     * TextViews in the same way.
     */
    private void setupSelectedState(final LinearLayout selector) {
        selector.setBackgroundResource(R.drawable.rounded);
        for (int i = 0; i < selector.getChildCount(); i++) {
            try {
                TextView child = (TextView) selector.getChildAt(i);
                child.setTextColor(ContextCompat.getColor(getContext(), R.color.quantum_black_100));
            } catch (Exception e) {

            }
        }
    }

    /**
     * ids holds the whole group, including the selector that was pressed, so every member is reset
     * before the pressed one is highlighted. index is the pressed selector's position in its
     * group, for example 1 for couple, the second duration or Male.
     */
    private void selectorPressed(final LinearLayout selectorSelected, SelectorType type, int index, final LinearLayout... ids) {
        ArrayList<LinearLayout> list = new ArrayList<>(Arrays.asList(ids));
        setupUnselectedState(list);
        setupSelectedState(selectorSelected);

        switch (type) {
            case SERVICE_TYPE:
                // The couple flag is set before the reload so that the success callback picks the
                // matching sections.
                App.appointment.setCouple(index == 1);
                servicesType = (index == 1) ? "couple" : "single";
                createShoppingCart(servicesCategory, servicesType);
                break;
            case DURATION:
                // With no price options loaded, a duration tap only changes the highlight.
                if (priceCatalogs.size() > 0) {

                    if (shoppingCart.getCalculatePrices()) {

                        // The duration comes from the option at the tapped position. Service 1 is
                        // repriced to match it, falling back to its first price, except in
                        // bundles, whose first service stays at 60 minutes.
                        duration = priceCatalogs.get(index).getDuration();
                        if (service1Selected != null && !isBundleAppointment()) {

                            priceCatalogSelected = service1Selected.getPrices().stream()
                                    .filter(price -> price.getDuration() == duration)
                                    .findFirst()
                                    .orElse(service1Selected.getPrices().get(0));

                        }

                        if (isBundleAppointment() || App.appointment.isCouple()) {

                            if (service2Selected != null) {
                                // Service 2's price becomes null when it has no entry for the new
                                // duration, which validateInfo then rejects.
                                priceCatalogSelected2 = service2Selected.getPrices().stream()
                                        .filter(price -> price.getDuration() == duration)
                                        .findFirst()
                                        .orElse(null);
                            }
                        }

                        initAdapter(service1Options, service1Selected, service1RecyclerView, SelectorType.SERVICE_1);
                        initAdapter(service2Options, service2Selected, service2RecyclerView, SelectorType.SERVICE_2);
                    } else {
                        // Without calculated prices, the tapped option itself is the price entry.
                        priceCatalogSelected = priceCatalogs.get(index);
                    }


                }
                break;
            case GENDER_THERAPIST_1:
                // Positions 0, 1 and any other value map to Female, Male and Both for the matching
                // therapist.
                if (index == 0) therapist1GenderSelected = "Female";
                else if (index == 1) therapist1GenderSelected = "Male";
                else therapist1GenderSelected = "Both";
                break;
            case GENDER_THERAPIST_2:
                if (index == 0) therapist2GenderSelected = "Female";
                else if (index == 1) therapist2GenderSelected = "Male";
                else therapist2GenderSelected = "Both";
                break;
            default: break;
        }
    }

    /**
     * The selector, type, index and group are captured when the listener is attached, so every
     * later tap, including programmatic clicks, replays the same arguments.
     */
    private void setupOnClickListenerFor(final LinearLayout selector, SelectorType type, int index, final LinearLayout... ids) {

        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                selectorPressed(selector, type, index, ids);

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customize_service, container, false);
        ButterKnife.bind(this, v);

        // Index 0 is single and index 1 is couple. Duration indexes follow the option order, and
        // gender indexes are Female, Male, then Both.
        setupOnClickListenerFor(selectorSingleType, SelectorType.SERVICE_TYPE, 0, selectorSingleType, selectorCoupleType);
        setupOnClickListenerFor(selectorCoupleType, SelectorType.SERVICE_TYPE, 1, selectorSingleType, selectorCoupleType);
        setupOnClickListenerFor(selectorDurationOption1, SelectorType.DURATION, 0, selectorDurationOption1, selectorDurationOption2, selectorDurationOption3);
        setupOnClickListenerFor(selectorDurationOption2, SelectorType.DURATION, 1, selectorDurationOption1, selectorDurationOption2, selectorDurationOption3);
        setupOnClickListenerFor(selectorDurationOption3, SelectorType.DURATION, 2, selectorDurationOption1, selectorDurationOption2, selectorDurationOption3);

        setupOnClickListenerFor(selectorGenderFemaleTherapist1, SelectorType.GENDER_THERAPIST_1, 0, selectorGenderFemaleTherapist1, selectorGenderMaleTherapist1, selectorGenderBothTherapist1);
        setupOnClickListenerFor(selectorGenderMaleTherapist1, SelectorType.GENDER_THERAPIST_1, 1, selectorGenderFemaleTherapist1, selectorGenderMaleTherapist1, selectorGenderBothTherapist1);
        setupOnClickListenerFor(selectorGenderBothTherapist1, SelectorType.GENDER_THERAPIST_1, 2, selectorGenderFemaleTherapist1, selectorGenderMaleTherapist1, selectorGenderBothTherapist1);

        setupOnClickListenerFor(selectorGenderFemaleTherapist2, SelectorType.GENDER_THERAPIST_2, 0, selectorGenderFemaleTherapist2, selectorGenderMaleTherapist2, selectorGenderBothTherapist2);
        setupOnClickListenerFor(selectorGenderMaleTherapist2, SelectorType.GENDER_THERAPIST_2, 1, selectorGenderFemaleTherapist2, selectorGenderMaleTherapist2, selectorGenderBothTherapist2);
        setupOnClickListenerFor(selectorGenderBothTherapist2, SelectorType.GENDER_THERAPIST_2, 2, selectorGenderFemaleTherapist2, selectorGenderMaleTherapist2, selectorGenderBothTherapist2);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Add-ons count as checked once either list has an item or add-ons are disabled
                // for the cart. Otherwise the first tap shows the add-ons prompt and marks them
                // checked, so the next tap goes straight to validation.
                if (! App.appointment.getAddons().isEmpty() ||
                        ! App.appointment.getAddons2().isEmpty() ||
                        ! App.appointment.isAddonsEnabled()
                ) {
                    addonsChecked = true;
                }

                if (addonsChecked) {
                    validateInfo();
                } else {
                    new AddonsPopEndDialog(getContext(), CustomizeServiceFragment.this).show();
                    addonsChecked = true;
                }
            }
        });

        // The add-on button and the banner both open the selector for person 1, and the second
        // button opens the couple selector.
        this.btnAddAddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAddonsDialog(false);
            }
        });

        this.bannerAdddons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAddonsDialog(false);
            }
        });

        this.btnAddAddon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAddonsDialog(true);
            }
        });

        // This must run after the listeners are attached, because its click does nothing on a
        // selector without one.
        setupAppointment();

        initRecyclerView();

        return v;
    }



    /**
     * Checks run in order and the first failure shows a toast and stops: therapist 2 gender for
     * couples, therapist 1 gender, a price entry, service 2 and its price for couples or bundles,
     * then service 1. Only after all of them pass are values written to App.appointment.
     */
    private void validateInfo() {

        if (App.appointment.isCouple() && therapist2GenderSelected == null) {
            Toast.makeText(getContext(), getString(R.string.required_gender_therapist_2), Toast.LENGTH_LONG).show();
            return;
        }

        if (therapist1GenderSelected == null) {
            Toast.makeText(getContext(), getString(R.string.required_gender_therapist_1), Toast.LENGTH_LONG).show();
            return;
        }

        // The same missing price entry is reported as a missing duration without calculated prices
        // and as a missing service with them.
        if (priceCatalogSelected == null && !shoppingCart.getCalculatePrices()) {
            Toast.makeText(getContext(), getString(R.string.required_duration), Toast.LENGTH_LONG).show();
            return;
        }

        if (priceCatalogSelected == null && shoppingCart.getCalculatePrices()) {
            Toast.makeText(getContext(), getString(R.string.required_service), Toast.LENGTH_LONG).show();
            return;
        }

        if ((App.appointment.isCouple() || isBundleAppointment()) && (service2Selected == null
                || (shoppingCart.getCalculatePrices() && priceCatalogSelected2 == null))) {
            Toast.makeText(getContext(), getString(R.string.required_service), Toast.LENGTH_LONG).show();
            return;
        }

        if (service1Selected == null) {
            Toast.makeText(getContext(), getString(R.string.required_service), Toast.LENGTH_LONG).show();
            return;
        }

        // Bundle appointments overwrite both therapist genders with Female, whatever was selected.
        if (App.appointment.isBundleAppointment()) {
            therapist1GenderSelected = "Female";
            therapist2GenderSelected = "Female";
        }

        App.appointment.setPriceCatalogId(priceCatalogSelected.getPriceCatalogId());

        // The total starts at service 1's price. Service 2's price is added only when the cart
        // calculates prices.
        int totalAmmount = priceCatalogSelected.getPrice();

        Service service1 = new Service(
                service1Selected.getName(),
                service1Selected.getShortDescription(),
                servicesCategory,
                service1Selected.getObjectId()
        );
        service1.setType((App.appointment.isCouple()) ? "couple" : "single");
        service1.setTherapistGender(therapist1GenderSelected);
        // Bundle service 1 is booked at 60 minutes, and other services use the duration of the
        // selected price entry.
        service1.setDuration((isBundleAppointment()) ? 60 : priceCatalogSelected.getDuration());
        service1.setPrice((priceCatalogSelected.getPrice()));
        service1.setCartService(service1Selected);

        App.appointment.setService1(service1);
        App.appointment.setPrice1(priceCatalogSelected);
        App.appointment.setTherapist1Gender(therapist1GenderSelected);

        App.appointment.setCalculatedPrices(shoppingCart.getCalculatePrices());

        if (isBundleAppointment() || App.appointment.isCouple()) {
            Service service2 = new Service(
                    service2Selected.getName(),
                    service2Selected.getShortDescription(),
                    servicesCategory,
                    service2Selected.getObjectId()
            );
            service2.setTherapistGender(therapist2GenderSelected);
            // Service 2 first takes service 1's duration, which is replaced by its own entry's
            // duration when prices are calculated.
            service2.setDuration(priceCatalogSelected.getDuration());

            if (shoppingCart.getCalculatePrices()) {
                service2.setDuration(priceCatalogSelected2.getDuration());
                int ammount = priceCatalogSelected2.getPrice();

                // A bundle discount is subtracted from service 2 only. For example, prices 1000
                // and 800 with a discount of 200 give service 2 a price of 600 and a total of
                // 1600.
                if (isBundleAppointment() && priceCatalogSelected2.getBundleDiscount() != null) {
                    ammount -= priceCatalogSelected2.getBundleDiscount().intValue();
                }

                service2.setPrice(ammount);
                totalAmmount += ammount;
            }


            service2.setCartService(service2Selected);

            App.appointment.setService2(service2);
            App.appointment.setPrice2(priceCatalogSelected2);
            App.appointment.setTherapist2Gender(therapist2GenderSelected);
        } else {
            // Single, non-bundle bookings clear service 2 and its price, so values from an earlier
            // couple or bundle choice do not remain.
            App.appointment.setService2(null);
            App.appointment.setPrice2(null);
        }

        App.appointment.setFinalAmount(totalAmmount);


        // The flow advances only after every appointment field above has been written.
        flowListener.nextTab();
    }

    /**
     * Add-ons are matched by object id. Picking one that is already in the person's list only
     * updates its selected price, and a new one is appended before both lists are redrawn.
     */
    @Override
    public void onAddonSelected(ParseAddon addon, boolean forCouple) {
        if (forCouple) {
            ParseAddon alreadyAdded = App.appointment.getAddons2()
                    .stream()
                    .filter(a -> a.getObjectId().equals(addon.getObjectId()))
                    .findFirst()
                    .orElse(null);

            if (alreadyAdded != null) {
                alreadyAdded.setPriceSelected(addon.getPriceSelected());
            } else {
                App.appointment.getAddons2().add(addon);
            }
        } else {
            ParseAddon alreadyAdded = App.appointment.getAddons()
                    .stream()
                    .filter(a -> a.getObjectId().equals(addon.getObjectId()))
                    .findFirst()
                    .orElse(null);

            if (alreadyAdded != null) {
                alreadyAdded.setPriceSelected(addon.getPriceSelected());
            } else {
                App.appointment.getAddons().add(addon);
            }
        }
        initAddonsAdapter();
    }

    /**
     * Builds the same detail extras as for a service, but the image URL is passed unchanged. The
     * benefit and brand text becomes empty when its list is empty.
     */
    @Override
    public void onDetailAddonSelected(ParseAddon addon) {
        String imageUrl = addon.getImageUrl();
        String detail = "";
        String name = addon.getName();
        String largeDescription = addon.getLargeDescription();
        String shortDescription = addon.getShortDescription();
        String s = "Beneficios:\n\n";
        for (String beneficio: addon.getBenefits()) {
            s = s + "\u2022 " + beneficio + "\n";
        }
        detail = s;
        String s2 = "Marcas en el complemento:\n\n";
        for (String brand: addon.getBrands()) {
            s2 = s2 + "\u2022 " +brand + "\n";
        }
        String benefitsFinal = detail;
        String brandsFinal = s2;
        if(addon.getBenefits().isEmpty()) benefitsFinal = "";
        if(addon.getBrands().isEmpty()) brandsFinal = "";

        if (largeDescription == null) {
            largeDescription = shortDescription;
            shortDescription = name;
        }

        Utils.collabs.clear();
        if(addon.getCollabs() != null){
            Utils.collabs.addAll(addon.getCollabs());
        }

        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
        intent.putExtra("EXTRA_SERVICE_DETAIL_IMAGE_URL", imageUrl);
        intent.putExtra("EXTRA_SERVICE_DETAIL_NAME", name);
        intent.putExtra("EXTRA_SERVICE_DETAIL_SHORT_DESCRIPTION",
                shortDescription);
        intent.putExtra("EXTRA_SERVICE_DETAIL_LARGE_DESCRIPTION",
                largeDescription);
        intent.putExtra("EXTRA_SERVICE_DETAIL_BENEFITS",
                benefitsFinal);
        intent.putExtra("EXTRA_SERVICE_DETAIL_BRANDS",
                brandsFinal);

        startActivity(intent);

    }

    /**
     * The positive button is labelled cancel and only closes the dialog. The negative button
     * removes the add-on from the person's list and redraws the lists.
     */
    @Override
    public void onAddonRemove(ParseAddon addon, boolean forCouple) {

        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.list_addons_action_delete_confirm))
                .setPositiveButton(getString(R.string.label_cancel), null)
                .setNegativeButton(getString(R.string.dialog_delete_action), (dialogInterface, i) -> {
                    if (forCouple) {
                        App.appointment.getAddons2().remove(addon);
                        initAddonsAdapter();
                    } else {
                        App.appointment.getAddons().remove(addon);
                        initAddonsAdapter();
                    }
                })
                .create()
                .show();
    }

    /**
     * Called from the add-ons prompt shown by Continue, and it opens the selector for person 1.
     */
    @Override
    public void onAdd2() {
        launchAddonsDialog(false);
    }

    /**
     * The host activity must implement BookFlowListener. A failed cast is rethrown as a
     * RuntimeException while the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            flowListener = (BookFlowListener) context;
        } catch (Exception e) {
            throw new RuntimeException("Must implement BookFlowListener");
        }
    }

    /**
     * Tags each selector group in selectorPressed. SERVICE_1 and SERVICE_2 are also handed to the
     * service adapters and come back in onServiceSelected.
     */
    public enum SelectorType { SERVICE_TYPE, DURATION, SERVICE_1, SERVICE_2, GENDER_THERAPIST_1, GENDER_THERAPIST_2}

    /**
     * Each gender stays null until its selector is clicked, and validateInfo refuses to continue
     * while a required one is null.
     */
    private String therapist1GenderSelected;
    private String therapist2GenderSelected;
}
