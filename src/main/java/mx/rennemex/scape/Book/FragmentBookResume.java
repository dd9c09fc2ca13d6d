/*
 * Shows the booking summary held in the shared App.appointment and leads the user through checkout
 * until an appointment is created. updateAppointmentInfo draws the services and add-ons.
 * createCheckout asks the server for the checkout options, and showCheckout turns them into
 * visible sections, defaults and payment buttons. Each dialog listener writes its choice into
 * App.appointment, and updateTotals redraws the amounts. confirm checks the date, address and
 * payment, cancels any appointment still waiting on a one-click payment, then creates the new one;
 * a one-click reply opens a payment page, and onResume checks the outcome when the user returns.
 */
package mx.rennemex.scape.Book;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.Book.BookCouple.AppointmentListener;
import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.CheckoutActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalog;
import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.domain.models.shoppingcart.CartSection;
import mx.rennemex.scape.domain.models.shoppingcart.CreateCheckout;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.AddonsAddedRecyclerViewAdapter;
import mx.rennemex.scape.framework.adapters.AddonsManRecyclerViewAdapter;
import mx.rennemex.scape.presentation.dialogs.SelectAddressDialog;
import mx.rennemex.scape.presentation.dialogs.SelectCommentDialog;
import mx.rennemex.scape.presentation.dialogs.SelectPaymentDialog;
import mx.rennemex.scape.presentation.dialogs.SelectPromoDialog;
import mx.rennemex.scape.presentation.dialogs.SelectTimeDialog;

/**
 * Last page of the booking flow: the services, add-ons and amounts chosen on the previous page,
 * and the checkout options for them (date and time, address, payment method, promo code or gift,
 * wallet, comment); confirm creates the appointment and opens the confirmation.
 */
public class FragmentBookResume extends Fragment implements SelectTimeDialog.OnSelectTimeListener,
        SelectAddressDialog.OnSelectAddressListener, SelectPaymentDialog.OnSelectCardListener,
        SelectPromoDialog.OnSelectPromoListener, SelectCommentDialog.OnSelectCommentListener {

    /**
     * These views are bound by ButterKnife.bind in onCreateView and cannot be used before it runs,
     * which is why the asynchronous callbacks and updateTotals check getView() before touching
     * them.
     */
    @BindView(R.id.tvTitleService)
    TextView tvTitleService;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvServiceType1)
    TextView tvServiceType1;
    @BindView(R.id.tvServiceName1)
    TextView tvServiceName1;
    @BindView(R.id.imvService1)
    ImageView imvService1;
    @BindView(R.id.containerService2)
    RelativeLayout containerService2;
    @BindView(R.id.tvServiceType2)
    TextView tvServiceType2;
    @BindView(R.id.tvServiceName2)
    TextView tvServiceName2;
    @BindView(R.id.tvServiceDiscount)
    TextView tvServiceDiscount;
    @BindView(R.id.imvService2)
    ImageView imvService2;
    @BindView(R.id.containerGiftCertificate)
    ViewGroup containerGiftCertificate;
    @BindView(R.id.tvGiftCertificate)
    TextView tvGiftCertificate;
    @BindView(R.id.containerPromoCode)
    RelativeLayout containerPromoCode;
    @BindView(R.id.containerAddress)
    RelativeLayout containerAddress;
    @BindView(R.id.tvAddressFirstLine)
    TextView tvAddressFirstLine;
    @BindView(R.id.tvAddressSecondLine)
    TextView tvAddressSecondLine;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.ivBrand)
    ImageView ivBrand;
    @BindView(R.id.containerComment)
    RelativeLayout containerComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCommentValue)
    TextView tvCommentValue;
    @BindView(R.id.containerBtnConfirm)
    ViewGroup containerBtnConfirm;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.containerDate)
    ViewGroup containerDate;
    @BindView(R.id.containerTime)
    ViewGroup containerTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.containerPaymentMethod)
    ViewGroup containerPaymentMethod;
    @BindView(R.id.containerCreditCard)
    ViewGroup containerCreditCard;
    @BindView(R.id.btnStripeCheckout)
    AppCompatButton btnStripeCheckout;
    @BindView(R.id.tvSubtotalTitle)
    TextView tvSubtotalTitle;
    @BindView(R.id.tvSubtotalValue)
    TextView tvSubtotalValue;
    @BindView(R.id.tvPromoName)
    TextView tvPromoName;
    @BindView(R.id.tvPromoValue)
    TextView tvPromoValue;
    @BindView(R.id.tvTotalAmountValue)
    TextView tvTotalAmountValue;
    @BindView(R.id.btnWompiCheckout)
    AppCompatButton btnWompiCheckout;
    @BindView(R.id.btnMercadoPago)
    AppCompatButton btnMercadoPago;
    @BindView(R.id.btnPaypal)
    AppCompatImageButton btnPaypal;
    @BindView(R.id.containerWallet)
    ViewGroup containerWallet;
    @BindView(R.id.tvWalletBalance)
    TextView tvWalletBalance;
    @BindView(R.id.ivWalletCheckbox)
    AppCompatImageView ivWalletCheckbox;
    @BindView(R.id.containerAdddons)
    LinearLayout containerAdddons;
    @BindView(R.id.tvAmountAddons)
    TextView tvAmountAddons;
    @BindView(R.id.tvAmountAddons2)
    TextView tvAmountAddons2;
    @BindView(R.id.tvAddonsValue)
    TextView tvAddonsValue;
    @BindView(R.id.tvAddonsName)
    TextView tvAddonsName;
    @BindView(R.id.tvAddonsValue2)
    TextView tvAddonsValue2;
    @BindView(R.id.tvAddonsName2)
    TextView tvAddonsName2;
    @BindView(R.id.Addons1RecyclerView)
    RecyclerView Addons1RecyclerView;
    @BindView(R.id.Addons2RecyclerView)
    RecyclerView Addons2RecyclerView;
    @BindView(R.id.btnAddAddon)
    TextView btnAddAddon;
    @BindView(R.id.btnAddAddon2)
    TextView btnAddAddon2;
    @BindView(R.id.llAddons1)
    LinearLayout llAddons1;
    @BindView(R.id.llAddons2)
    LinearLayout llAddons2;
    @BindView(R.id.AddonsManRecyclerView)
    RecyclerView AddonsManRecyclerView;

    /**
     * Set once the add-on reminder has been shown or is not needed.
     */
    public boolean addonsChecked = false;

    /**
     * The checkout options of the last createCheckout() reply, null until one arrives.
     */
    CreateCheckout checkout;

    /**
     * The day picked in the date picker (00:00), before a time is chosen.
     */
    private Date dateSelected;

    /**
     * An appointment created with a one-click payment (PayPal or a payment link), waiting for the
     * user to come back from the payment page.
     */
    private String pendingAppointmentId;

    /**
     * Only inflates, binds and wires listeners; data arrives later, through updateAppointmentInfo
     * and createCheckout, which the host is expected to call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_resume, container, false);
        ButterKnife.bind(this, v);

        // Each add-on list gets a vertical layout manager here, because a RecyclerView lays out
        // nothing without one and the adapters are only attached later in updateAppointmentInfo
        // and showCheckout.
        Addons1RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Addons2RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AddonsManRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        containerDate.setOnClickListener(view -> pickDate());
        containerTime.setOnClickListener(view -> pickTime());
        // The address options and the card options both come from the checkout reply, so a tap
        // before createCheckout has answered does nothing.
        containerAddress.setOnClickListener(view -> {
            if (checkout != null) new SelectAddressDialog(getActivity(), checkout.getAddressOptions(), Utils.ADDRESS_APPOINTMENT_FLOW, this).show();
        });
        containerPaymentMethod.setOnClickListener(view -> {
            if (checkout != null) new SelectPaymentDialog(getActivity(), checkout.getCreditCardOptions(), checkout.getShowPaymentButton(), this).show();
        });
        // The same promo dialog serves both rows; the promo row passes true as the first flag and
        // the gift-certificate row passes false.
        containerPromoCode.setOnClickListener(view -> new SelectPromoDialog(getActivity(), true, false, this).show());
        containerGiftCertificate.setOnClickListener(view -> new SelectPromoDialog(getActivity(), false, false, this).show());
        containerWallet.setOnClickListener(view -> toggleWallet());
        // The comment dialog opens prefilled with the comment already stored on the appointment,
        // so reopening it edits rather than replaces.
        containerComment.setOnClickListener(view -> new SelectCommentDialog(getActivity(), this, App.appointment.getComment()).show());
        tvComment.setText(Prefs.getAddCommentSelector(getActivity()));
        // confirm(null) means pay with the selected card, or with nothing when nothing is left to
        // pay; each other button passes the payment name that confirm stores as a one-click
        // payment.
        btnConfirm.setOnClickListener(view -> confirm(null));
        btnMercadoPago.setOnClickListener(view -> confirm("mercadopagoCheckout"));
        btnWompiCheckout.setOnClickListener(view -> confirm("wompiCheckoutNew"));
        btnStripeCheckout.setOnClickListener(view -> confirm("stripeCheckout"));
        btnPaypal.setOnClickListener(view -> confirm(Utils.PAYMENT_NAME_PAYPAL));

        return v;
    }

    /**
     * Shows the services, add-ons and amounts held by App.appointment.
     */
    public void updateAppointmentInfo() {
        // Precondition: App.appointment must already have service1, whose fields are read without
        // a null check; service2 is optional.
        ParseAppointment appointment = App.appointment;
        Service service1 = appointment.getService1();
        Service service2 = appointment.getService2();

        tvTitleService.setText(Utils.getAppointmentCategoryAndTypeTitle(
                appointment.getAppointmentCategory(), appointment.isCouple()));

        tvServiceType1.setText(service1.getCategoryTitle() + " " + service1.getDurationTitle());
        // When service1 has an extra, its name is built from the format string with the title and
        // the extra's name; otherwise only the title shows.
        tvServiceName1.setText(service1.getExtra() == null ? service1.getTitle() : getString(
                R.string.format_appointment_service_name_with_extras, service1.getTitle(), service1.getExtraName()));
        // The header amount is service1's price alone, not the total.
        tvAmount.setText(Utils.moneyFormat(service1.getPrice()));
        loadImage(service1, imvService1);

        // The second-service row is hidden when there is no service2. Its discount shows only for
        // a bundle whose price2 carries a bundle discount; for example, a discount of 200 is shown
        // as "-" plus moneyFormat(200).
        containerService2.setVisibility(service2 != null ? View.VISIBLE : View.GONE);
        if (service2 != null) {
            tvServiceType2.setText(service2.getCategoryTitle() + " " + service2.getDurationTitle());
            tvServiceName2.setText(service2.getTitle());
            Integer discount = appointment.getPrice2() != null ? appointment.getPrice2().getBundleDiscount() : null;
            boolean showDiscount = appointment.isBundleAppointment() && discount != null;
            tvServiceDiscount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
            tvServiceDiscount.setText(showDiscount ? "-" + Utils.moneyFormat(discount) : "");
            loadImage(service2, imvService2);
        }

        // The two add-on amounts feed two places: the add-on section and the totals breakdown. The
        // breakdown rows at 348 to 351 hide themselves when an amount is zero.
        int addons1 = appointment.getAddonsAmount1();
        int addons2 = appointment.getAddonsAmount2();
        Addons1RecyclerView.setAdapter(new AddonsAddedRecyclerViewAdapter(
                appointment.getAddons(), null, getActivity(), true, false));
        Addons2RecyclerView.setAdapter(new AddonsAddedRecyclerViewAdapter(
                appointment.getAddons2(), null, getActivity(), true, true));
        // The second add-on list only makes sense for a couple booking, and the whole add-on block
        // follows the appointment's add-ons flag.
        llAddons2.setVisibility(appointment.isCouple() ? View.VISIBLE : View.GONE);
        containerAdddons.setVisibility(appointment.isAddonsEnabled() ? View.VISIBLE : View.GONE);
        tvAmountAddons.setText(Utils.moneyFormat(addons1));
        tvAmountAddons2.setText(Utils.moneyFormat(addons2));

        tvAddonsValue.setText(Utils.moneyFormat(addons1));
        tvAddonsValue2.setText(Utils.moneyFormat(addons2));
        tvAddonsName.setVisibility(addons1 > 0 ? View.VISIBLE : View.GONE);
        tvAddonsValue.setVisibility(addons1 > 0 ? View.VISIBLE : View.GONE);
        tvAddonsName2.setVisibility(addons2 > 0 ? View.VISIBLE : View.GONE);
        tvAddonsValue2.setVisibility(addons2 > 0 ? View.VISIBLE : View.GONE);

        // the legacy booking pages choose the date and time before the summary
        if (appointment.containsKey("date")) {
            // When the appointment already has a date, both the day and the hour show at once, and
            // confirm's date check passes without using the pickers.
            tvDate.setText(Utils.dateFormat(appointment.getDate()));
            tvTime.setText(Utils.hourFormat(appointment.getDate()));
        }

        // the required charges come with the next checkout options
        appointment.setAddonsManTotal(0);
        // updateTotals draws the amounts with the required charges zeroed. showCheckout sets them
        // again and redraws.
        updateTotals();
    }

    // -------------------------------------------------------------------------------------------
    // checkout options
    // -------------------------------------------------------------------------------------------

    /**
     * Requests the checkout options for App.appointment: sections, saved cards and addresses, the
     * selected address, the wallet, whether one-click payment buttons apply, and the charges every
     * booking carries.
     */
    public void createCheckout() {
        // The rate request and the checkout request run side by side; nothing here waits for the
        // rate to arrive before asking for the checkout.
        ParseAppointment appointment = App.appointment;
        Prefs prefs = Prefs.with(getActivity());
        if (appointment.getPrice1() == null) requestRate(prefs);
        // The checkout is asked for the country, location and address saved in Prefs, plus the
        // appointment's current final amount, so a change of address or card is followed by a new
        // call.
        Cloud.createCheckout(prefs.getCountrySelected().getCode(), appointment.isCouple(),
                appointment.getAppointmentCategory(), prefs.getLastLocationIdSelected(),
                appointment.getFinalAmount(), prefs.getLastAddressIdSelected(),
                new Cloud.CreateCheckoutCallback() {
                    @Override
                    public void onSuccess(CreateCheckout response) {
                        // A reply that arrives after the view is gone is dropped, and checkout
                        // keeps its previous value.
                        if (getView() == null) return;
                        checkout = response;
                        showCheckout(response);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors only show a toast. Sections hidden by an earlier reply stay
                        // hidden, and checkout stays null if no reply ever succeeded, so the
                        // address and payment dialogs stay closed.
                        if (getContext() != null) Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The legacy booking pages give a catalog and a duration but no rate: the rate the server
     * serves for them is the one the appointment is charged by.
     */
    private void requestRate(Prefs prefs) {
        // Worked duration: a 60-minute service with a 30-minute extra asks for rates at 90
        // minutes; the people count is 2 for a couple and 1 otherwise, and an empty saved location
        // is sent as null.
        ParseAppointment appointment = App.appointment;
        Service service = appointment.getService1();
        int duration = service.getDuration() + (service.getExtra() != null ? service.getExtraDuration() : 0);
        String locationId = prefs.getLastLocationIdSelected();
        Cloud.Catalog.getRatesServices(appointment.getServicesCatalogId(), prefs.getCountrySelected().getCode(),
                locationId != null && !locationId.isEmpty() ? locationId : null, duration, appointment.isCouple() ? 2 : 1,
                new Cloud.PriceCatalogArrayCallback() {
                    @Override
                    public void onSuccess(ArrayList<ParsePriceCatalog> rates) {
                        // Only the first rate returned is used; an empty list leaves the
                        // appointment's price catalog as it was.
                        if (!rates.isEmpty()) appointment.setPriceCatalogId(rates.get(0).getObjectId());
                    }

                    @Override
                    public void onError(ParseException error) {
                        if (getContext() != null) Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Called only from the createCheckout reply after the view check, so getView() inside
     * showSection is non-null here.
     */
    private void showCheckout(CreateCheckout response) {
        ParseAppointment appointment = App.appointment;
        Prefs prefs = Prefs.with(getActivity());
        // The "Date" section drives both the date row and the time row; only the date row carries
        // the section title, and 0 means no title to set.
        showSection("Date", containerDate, R.id.tvDateAndTimeTitle);
        showSection("Date", containerTime, 0);
        showSection("Address", containerAddress, R.id.tvAddressTitle);
        showSection("PaymentMethod", containerPaymentMethod, R.id.tvPaymentMethodTitle);
        showSection("Promocode", containerPromoCode, 0);
        showSection("GiftCertificate", containerGiftCertificate, R.id.tvGiftCertificate);
        showSection("Comment", containerComment, 0);
        // The card row follows the local card-payment setting, not the server's sections, so it
        // can be hidden inside a visible payment-method section.
        containerCreditCard.setVisibility(prefs.enableCardPayment() ? View.VISIBLE : View.GONE);

        // The server's selected address is applied through selectAddress, which does not save it
        // to Prefs.
        if (response.getAddressSelected() != null) selectAddress(response.getAddressSelected());
        // A saved card is preselected only when the appointment has no card yet, and only if one
        // of the offered cards has the id last saved in Prefs.
        if (appointment.getCard() == null) {
            for (ParseCard card : response.getCreditCardOptions()) {
                if (card.getObjectId().equals(prefs.getLastCardIdSelected())) onSelectCard(card);
            }
        }

        // The wallet row needs both a wallet in the reply and a "Wallet" section; a reply without
        // a wallet keeps the appointment's previous wallet.
        if (response.getWallet() != null) appointment.setWallet(response.getWallet());
        boolean showWallet = response.getWallet() != null && section("Wallet") != null;
        containerWallet.setVisibility(showWallet ? View.VISIBLE : View.GONE);
        if (response.getWallet() != null) tvWalletBalance.setText(Utils.moneyFormat(response.getWallet().getBalance()));

        // The required charges are summed from each object's "price"; for example, charges of 50
        // and 30 give 80, stored as the addons-man total that subtotal and amountToPay then
        // include.
        int required = 0;
        for (ParseObject price : response.getPriceRequired()) required += price.getInt("price");
        appointment.setAddonsManTotal(required);
        AddonsManRecyclerView.setAdapter(new AddonsManRecyclerViewAdapter(response.getPriceRequired(), getActivity()));

        // The one-click buttons show only when the server allows payment buttons, and each one
        // also needs its own country or feature check in Prefs.
        boolean buttons = response.getShowPaymentButton();
        btnMercadoPago.setVisibility(buttons && prefs.showMercadoPago() ? View.VISIBLE : View.GONE);
        btnPaypal.setVisibility(buttons && prefs.isMex() ? View.VISIBLE : View.GONE);
        btnWompiCheckout.setVisibility(buttons && prefs.isColombia() ? View.VISIBLE : View.GONE);
        btnStripeCheckout.setVisibility(buttons && prefs.isDominicanRepublic() ? View.VISIBLE : View.GONE);
        // The totals are recomputed last, because the required charges, the wallet and the card
        // all changed above.
        updateTotals();
    }

    /**
     * Linear search by exact section name; returns null both when no checkout has arrived and when
     * the name is absent, and either case hides the part.
     */
    private CartSection section(String name) {
        if (checkout == null) return null;
        for (CartSection section : checkout.getCheckoutSections()) {
            if (section.getSectionName().equals(name)) return section;
        }
        return null;
    }

    /**
     * A part of the checkout shows only when the server's sections name it, under the section's
     * title.
     */
    private void showSection(String name, View container, int titleId) {
        CartSection section = section(name);
        container.setVisibility(section != null ? View.VISIBLE : View.GONE);
        // getView() is read without a check, so this may only run while the view exists.
        TextView title = titleId != 0 ? getView().findViewById(titleId) : null;
        if (title != null) {
            title.setVisibility(section != null ? View.VISIBLE : View.GONE);
            if (section != null) title.setText(section.getTitle());
        }
    }

    /**
     * Recomputes the total: a gift covers the services, a promo code discounts them, and the
     * wallet pays what it can. The required charges are always paid.
     */
    private void updateTotals() {
        ParseAppointment appointment = App.appointment;
        // Does nothing before a service is set or while there is no view; updateAppointmentInfo
        // and showCheckout call it again later.
        if (appointment.getService1() == null || getView() == null) return;
        // At most one adjustment applies, in the order gift, promo code, wallet. The current gift
        // or promo code is passed back to its setter before getFinalAmount is read below.
        if (appointment.getGift() != null) appointment.setGift(appointment.getGift());
        else if (appointment.getPromoCode() != null) appointment.setPromoCode(appointment.getPromoCode());
        else appointment.updateFinalAmountWithWallet();

        int subtotal = subtotal();
        tvSubtotalValue.setText(Utils.moneyFormat(subtotal));
        // The discount row is the parent of tvPromoName and is hidden unless a gift, promo or
        // wallet applies. Gift example: subtotal 1000 with 80 in required charges shows -920,
        // because a gift never covers the charges.
        View promoRow = (View) tvPromoName.getParent();
        promoRow.setVisibility(View.GONE);
        if (appointment.getGift() != null) {
            promoRow.setVisibility(View.VISIBLE);
            tvPromoName.setText(getString(R.string.book_resume_gift));
            tvPromoValue.setText("-" + Utils.moneyFormat(subtotal - appointment.getAddonsManTotal()));
        } else if (appointment.getPromoCode() != null) {
            promoRow.setVisibility(View.VISIBLE);
            tvPromoName.setText(appointment.getPromoCode().getCheckoutTitle());
            // For a promo code or the wallet, the discount shown is subtotal minus final amount;
            // for example, subtotal 1000 and final 850 show -150.
            tvPromoValue.setText("-" + Utils.moneyFormat(subtotal - appointment.getFinalAmount()));
        } else if (appointment.isUseAvailableWalletBalance()) {
            promoRow.setVisibility(View.VISIBLE);
            tvPromoName.setText(getString(R.string.book_resume_wallet));
            tvPromoValue.setText("-" + Utils.moneyFormat(subtotal - appointment.getFinalAmount()));
        }
        tvTotalAmountValue.setText(appointment.getFinalAmountFormatted());
        ivWalletCheckbox.setImageResource(appointment.isUseAvailableWalletBalance() ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
        containerBtnConfirm.setVisibility(View.VISIBLE);
        // The plain confirm button shows when card payment is enabled or nothing is left to pay;
        // otherwise only the one-click buttons can complete the booking.
        btnConfirm.setVisibility(Prefs.with(getActivity()).enableCardPayment() || amountToPay() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The services, their add-ons and the required charges, before any discount.
     */
    private int subtotal() {
        ParseAppointment appointment = App.appointment;
        // Worked subtotal: service1 at 800, service2 at 400 counted only when getCalculatedPrices
        // is true, add-ons at 150 and required charges at 80 give 1430.
        int subtotal = appointment.getService1().getPrice();
        if (appointment.getCalculatedPrices() && appointment.getService2() != null) subtotal += appointment.getService2().getPrice();
        return subtotal + appointment.getAddonsAmount() + appointment.getAddonsManTotal();
    }

    /**
     * What is left to pay by card or payment app: with a gift only the required charges.
     */
    private int amountToPay() {
        ParseAppointment appointment = App.appointment;
        // With a gift, only the required charges are still owed; for example, 80, whatever the
        // final amount holds.
        return appointment.getGift() != null ? appointment.getAddonsManTotal() : appointment.getFinalAmount();
    }

    // -------------------------------------------------------------------------------------------
    // date and time
    // -------------------------------------------------------------------------------------------

    private void pickDate() {
        // The picker opens on today's date in Utils' calendar.
        Calendar today = Utils.getCalendarInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            Calendar calendar = Utils.getCalendarInstance();
            // clear() before set() leaves the hour, minute and second at zero, so dateSelected is
            // midnight of the chosen day.
            calendar.clear();
            calendar.set(year, month, day);
            dateSelected = calendar.getTime();
            tvDate.setText(Utils.dateFormat(dateSelected));
            // A new day invalidates any time chosen before: the time text is cleared and "date" is
            // removed, so confirm refuses until a time is picked, which the chain into pickTime
            // asks for at once.
            tvTime.setText("");
            App.appointment.remove("date");
            pickTime();
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so today can still be picked while every earlier
        // day is blocked.
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        dialog.show();
    }

    private void pickTime() {
        // A time needs a day first; without one, the date picker opens, and its callback comes
        // back here with dateSelected set.
        if (dateSelected == null) {
            pickDate();
            return;
        }
        new SelectTimeDialog(getActivity(), dateSelected, this);
    }

    @Override
    public void onSelectTime(Date date) {
        // The full date and time chosen in the time dialog go onto the appointment, and the row
        // shows the hour.
        App.appointment.setAppointmentDate(date);
        tvTime.setText(Utils.hourFormat(date));
    }

    // -------------------------------------------------------------------------------------------
    // address
    // -------------------------------------------------------------------------------------------

    private void selectAddress(ParseAddress address) {
        // Sets the appointment's address and the two address lines but saves nothing to Prefs, so
        // it serves both the server's default and the user's choice.
        App.appointment.setAddress(address);
        tvAddressFirstLine.setText(address.getFirstLine());
        tvAddressSecondLine.setText(address.getCheckoutSecondLine());
    }

    @Override
    public void onSelectAddress(ParseAddress address) {
        // The saved id is what the next createCheckout sends, so the choice also stays selected
        // after the options are reloaded.
        Prefs.with(getActivity()).saveLastAddressIdSelected(address.getObjectId());
        selectAddress(address);
    }

    @Override
    public void onAddAddress() {
        // The new address comes back in onActivityResult under the ADD_ADDRESS request code.
        startActivityForResult(new Intent(getActivity(), AddressActivity.class), Utils.RequestCode.ADD_ADDRESS);
    }

    // -------------------------------------------------------------------------------------------
    // payment method
    // -------------------------------------------------------------------------------------------

    @Override
    public void onSelectCard(ParseCard card) {
        // The payment name comes from the card's own payment app, and the saved id lets
        // showCheckout preselect this card on a later visit.
        App.appointment.setCard(card);
        App.appointment.setPaymentName(card.getPaymentAppName());
        Prefs.with(getActivity()).saveLastCardIdSelected(card.getObjectId());
        tvCard.setText(card.getMaskedNumber());
    }

    @Override
    public void onAddCard() {
        startActivityForResult(new Intent(getActivity(), CardActivity.class), Utils.REQUEST_CODE_ADD_CARD);
    }

    @Override
    public void onPaypalSelected() {
        // Choosing the one-click option inside the payment dialog is handled like tapping its
        // button.
        confirm(Utils.PAYMENT_NAME_PAYPAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == Utils.RequestCode.ADD_ADDRESS) {
            // the new address comes back selected with the next checkout options
            Prefs.with(getActivity()).saveLastAddressIdSelected(data.getStringExtra(Utils.EXTRA_ADDRESS_ID));
            createCheckout();
        } else if (requestCode == Utils.REQUEST_CODE_ADD_CARD) {
            // The new card is rebuilt only from the id, brand and last four digits in the result,
            // enough to select it and show its number; createCheckout then reloads the card
            // options from the server.
            ParseCard card = new ParseCard();
            card.setObjectId(data.getStringExtra(Utils.EXTRA_CARD_ID));
            card.setBrand(data.getStringExtra(Utils.EXTRA_CARD_BRAND));
            card.setLastFour(data.getStringExtra(Utils.EXTRA_CARD_LAST_FOUR));
            onSelectCard(card);
            createCheckout();
        }
    }

    // -------------------------------------------------------------------------------------------
    // promo code, gift certificate, wallet, comment
    // -------------------------------------------------------------------------------------------

    @Override
    public void onSelectPromo(ParsePromocode promoCodeSelected, ParseGift giftSelected) {
        ParseAppointment appointment = App.appointment;
        // Choosing a promo or gift switches the wallet off. Gift and promo exclude each other,
        // with the gift taking precedence; when both are null only the wallet change and the
        // redraw happen.
        appointment.setUseAvailableWalletBalance(false);
        if (giftSelected != null) {
            appointment.removePromoCode();
            appointment.setGift(giftSelected);
        } else if (promoCodeSelected != null) {
            appointment.removeGift();
            appointment.setPromoCode(promoCodeSelected);
        }
        updateTotals();
    }

    @Override
    public void onWalletChanged() {
        // the code was credited to the wallet: reload the balance
        createCheckout();
    }

    private void toggleWallet() {
        ParseAppointment appointment = App.appointment;
        // Flips the wallet flag and refreshes the final amount before redrawing; updateTotals
        // repeats the wallet refresh only when no gift or promo is set.
        appointment.setUseAvailableWalletBalance(!appointment.isUseAvailableWalletBalance());
        appointment.updateFinalAmountWithWallet();
        updateTotals();
    }

    @Override
    public void onComment(String comment) {
        // Stored on the appointment, so it is sent with it and reopens in the comment dialog.
        App.appointment.setComment(comment);
        tvCommentValue.setText(comment);
    }

    // -------------------------------------------------------------------------------------------
    // confirm and pay
    // -------------------------------------------------------------------------------------------

    /**
     * Creates the appointment once it has what createAppointmentParams needs: a date, an address
     * and, when something is left to pay, a card (paymentName "conekta") or a one-click payment.
     */
    private void confirm(String oneClickPayment) {
        ParseAppointment appointment = App.appointment;
        // Checks run in a fixed order: date, address, then payment. Each failure shows its own
        // toast and stops without calling the server.
        if (!appointment.containsKey("date")) {
            Toast.makeText(getActivity(), R.string.required_date, Toast.LENGTH_LONG).show();
            return;
        }
        if (appointment.getAddress() == null) {
            Toast.makeText(getActivity(), R.string.warning_select_address, Toast.LENGTH_LONG).show();
            return;
        }
        // The wallet covers everything only when it is switched on, its balance is enough, and the
        // final amount has reached 0.
        boolean walletPays = appointment.isUseAvailableWalletBalance() && appointment.isWalletBalanceEnough() && appointment.getFinalAmount() == 0;
        if (oneClickPayment != null) {
            // A one-click payment drops any selected card, so the appointment is sent with only
            // that payment name.
            appointment.removeCard();
            appointment.setPaymentName(oneClickPayment);
        } else if (appointment.getCard() != null) {
            appointment.setPaymentName(appointment.getCard().getPaymentAppName());
        } else if (amountToPay() == 0 && !appointment.isUseAvailableWalletBalance() || walletPays) {
            appointment.setPaymentName(Utils.PAYMENT_NAME_NONE);
        } else {
            Toast.makeText(getActivity(), R.string.warning_select_payment_method, Toast.LENGTH_LONG).show();
            return;
        }
        // On success pendingAppointmentId is cleared and confirm runs again with the same
        // argument, so every check repeats; on error the booking stops with a toast.
        if (pendingAppointmentId != null) {
            // the unpaid appointment of the last one-click payment is cancelled first, so its time is free again
            ParseAppointment pending = new ParseAppointment();
            pending.setObjectId(pendingAppointmentId);
            pending.cancel(e -> {
                if (e != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                pendingAppointmentId = null;
                confirm(oneClickPayment);
            });
            return;
        }

        // The progress dialog cannot be dismissed by the user, so confirm cannot run twice while
        // the request is open; both callbacks close it.
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(Prefs.getSavingAppointmentData(getActivity()));
        progress.show();
        Cloud.createAppointment(appointment, Prefs.with(getActivity()).getCountrySelected().getCode(), new Cloud.DoneParseObjectCallback() {
            @Override
            public void onSuccess(ParseObject created) {
                progress.dismiss();
                JSONObject paymentResponse = created.getJSONObject("paymentResponse");
                // A one-click payment that returns a payment response leaves the appointment
                // unpaid. Its id, payment name and order id are stored for onResume, and the
                // payment link opens in a custom tab.
                if (paymentResponse != null && oneClickPayment != null) {
                    try {
                        pendingAppointmentId = created.getObjectId();
                        Prefs.with(getActivity()).savePaymentName(oneClickPayment);
                        Prefs.with(getActivity()).saveOrderId(paymentResponse.getString("order_id"));
                        new CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(paymentResponse.getString("payment_link")));
                    } catch (JSONException e) {
                        // If either key is missing, the error is printed and no page opens, but
                        // pendingAppointmentId is already set, so the next confirm cancels that
                        // appointment first.
                        e.printStackTrace();
                    }
                } else {
                    // With no payment response, or a card or no-payment booking, the booking is
                    // already complete.
                    appointmentCreated();
                }
            }

            @Override
            public void onError(String title, String message) {
                progress.dismiss();
                // A failed creation only shows the message; the choices on the appointment stay as
                // they were, so the user can change them and confirm again.
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Back from a payment page: PayPal orders are captured, payment links are checked on the
     * appointment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, but acts only while an appointment is
        // pending and a non-empty order id is stored.
        String orderId = Prefs.with(getActivity()).getOrderId();
        if (pendingAppointmentId == null || orderId == null || orderId.isEmpty()) return;
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.loader_payment_status));
        progress.show();
        // The stored payment name decides the check: a PayPal order is captured by its order id,
        // and any other one-click payment is judged by the appointment's "paid" flag.
        if (Utils.PAYMENT_NAME_PAYPAL.equals(Prefs.with(getActivity()).getPaymentName())) {
            Cloud.capturePaypalPayment(orderId, new Cloud.ParseCallback() {
                @Override
                public void onSuccess(ParseObject parseObject) {
                    progress.dismiss();
                    appointmentCreated();
                }

                @Override
                public void onError(ParseException error) {
                    progress.dismiss();
                    // A failed capture or lookup only shows a toast; the pending id stays, so the
                    // next resume checks again and the next confirm cancels it.
                    paymentNotCompleted();
                }
            });
        } else {
            Cloud.getAppointmentInfo(Utils.getCurrentUser(), pendingAppointmentId, new Cloud.QueryAppointmentCallback() {
                @Override
                public void onSuccess(ParseAppointment appointment) {
                    progress.dismiss();
                    if (appointment.getBoolean("paid")) appointmentCreated();
                    else paymentNotCompleted();
                }

                @Override
                public void onError(String title, String message) {
                    progress.dismiss();
                    paymentNotCompleted();
                }
            });
        }
    }

    /**
     * Only informs; the pending appointment and the stored payment info are left in place.
     */
    private void paymentNotCompleted() {
        Toast.makeText(getActivity(), R.string.payment_not_completed, Toast.LENGTH_LONG).show();
    }

    /**
     * The appointment exists: the confirmation screen opens, and from it the user lands on the
     * appointments list.
     */
    private void appointmentCreated() {
        // The pending id and the stored payment info are cleared first, so a later onResume finds
        // nothing to check.
        pendingAppointmentId = null;
        Prefs.with(getActivity()).removePaymentInfo();
        // The flag is read elsewhere to send the user to the appointments list after the
        // confirmation screen.
        App.goToAppointments = true;
        // the legacy booking activities set their result (35) here
        if (getActivity() instanceof AppointmentListener) {
            ((AppointmentListener) getActivity()).onAppointment();
        }
        // The confirmation screen opens and the booking activity finishes, so pressing back does
        // not return to this summary.
        startActivity(new Intent(getActivity(), CheckoutActivity.class));
        getActivity().finish();
    }

    private void loadImage(Service service, ImageView imageView) {
        // A service without a cart image keeps the placeholder.
        try {
            // Picasso loads in the background; only errors thrown while the load is being started
            // are caught and printed here.
            Picasso.get().load(service.getImageUrl()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
