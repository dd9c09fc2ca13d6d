/*
 * Runs the gift-certificate checkout screen. This fragment shows a ParseGift handed in through
 * updateUi and lets the user add a physical catalog item, a delivery address, a promo code and a
 * saved card, then recomputes the total. It passes the gift to the host GiftFlow either through
 * OnConfirm or through createGiftPaymentApp with a checkout key. Selection dialogs report back
 * through the listener interfaces the class implements. The card, address and login screens report
 * back through onActivityResult under request codes 101, 102 and 103. While the user is logged
 * out, selectorFlow records which action started the login so onActivityResult can resume it.
 */
package mx.rennemex.scape.Book.BookGift;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.rennemex.scape.Address.AddressActivity;
import mx.rennemex.scape.Card.CardActivity;
import mx.rennemex.scape.Login.LoginActivity;
import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.DeliveryAddress;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParseGiftCatalog;
import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.presentation.dialogs.CustomDialog;
import mx.rennemex.scape.presentation.dialogs.SelectAddressDialog;
import mx.rennemex.scape.presentation.dialogs.SelectGiftCatalogDialog;
import mx.rennemex.scape.presentation.dialogs.SelectPaymentDialog;
import mx.rennemex.scape.presentation.dialogs.SelectPromoDialog;

/**
 * The host activity must implement GiftFlow, which onAttach checks; the four listener interfaces
 * receive the results of the dialogs this fragment opens.
 */
public class FragmentBookGiftCheckout extends Fragment
        implements SelectPaymentDialog.OnSelectCardListener,
        SelectAddressDialog.OnSelectAddressListener,
        SelectPromoDialog.OnSelectPromoListener, SelectGiftCatalogDialog.OnSelectGiftCatalogListener {

    /**
     * Set in onAttach from the host Context and null before that, so the confirm and checkout
     * handlers rely on the fragment being attached.
     */
    private GiftFlow callback = null;

    @BindView(R.id.tvServiceName) TextView tvServiceName;
    @BindView(R.id.tvToName) TextView tvToName;
    @BindView(R.id.tvMsg) TextView tvMsg;
    @BindView(R.id.tvServicePrice) TextView tvServicePrice;
    @BindView(R.id.btnMercadoPago) AppCompatButton btnMercadoPago;
    @BindView(R.id.btnWompiCheckout) AppCompatButton btnWompiCheckout;
    @BindView(R.id.btnStripeCheckout) AppCompatButton btnStripeCheckout;
    @BindView(R.id.tvPromoCodeSelected) TextView tvPromoCodeSelected;
    @BindView(R.id.tvPaymentMethodTitle) TextView tvPaymentMethodTitle;
    @BindView(R.id.tvPromoCodeTitle) TextView tvPromoCodeTitle;
    @BindView(R.id.containerPaymentMethodSelected) ViewGroup containerPaymentMethodSelected;
    @BindView(R.id.tvDeliveryPrice) TextView tvDeliveryPrice;
    @BindView(R.id.tvDeliveryAddressSelected) TextView tvDeliveryAddressSelected;
    @BindView(R.id.tvDeliveryAddressTitle) TextView tvDeliveryAddressTitle;
    @BindView(R.id.tvDeliveryDisclaimer) TextView tvDeliveryDisclaimer;
    @BindView(R.id.containerPaymentMethod) ViewGroup containerPaymentMethod;
    @BindView(R.id.containerDeliveryAddress) ViewGroup containerDeliveryAddress;
    @BindView(R.id.containerPromoCode) ViewGroup containerPromoCode;
    @BindView(R.id.tvSubtotalPrice) TextView tvSubtotalPrice;
    @BindView(R.id.tvTotalAmount) TextView tvTotalAmount;
    @BindView(R.id.containerDelivery) ViewGroup containerDelivery;
    @BindView(R.id.containerGiftSelected) ViewGroup containerGiftSelected;
    @BindView(R.id.lltvGiftCatalogTitle) ViewGroup lltvGiftCatalogTitle;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivImage) AppCompatImageView ivImage;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.containerGiftCatalog) ViewGroup containerGiftCatalog;
    @BindView(R.id.tvGiftCatalogTitle) TextView tvGiftCatalogTitle;
    @BindView(R.id.ivPhysicalCheckbox) ImageView ivPhysicalCheckbox;
    @BindView(R.id.containerGiftReceiver) ViewGroup containerGiftReceiver;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.tvBeneficiary) TextView tvBeneficiary;
    @BindView(R.id.btnConfirm) Button btnConfirm;
    @BindView(R.id.ivBrand) ImageView ivBrand;
    @BindView(R.id.tvPaymentMethodSelected) TextView tvPaymentMethodSelected;
    @BindView(R.id.totalDivider) View totalDivider;

    /**
     * Checkout key remembered across a login detour; an empty value means the plain confirm path.
     * onActivityResult reads it when selectorFlow is 600 and resets it to empty once validation
     * passes.
     */
    private String payment = "";

    /**
     * Gift being checked out, assigned by updateUi; the click handlers, validate and the dialog
     * callbacks read it, so updateUi must run before the user interacts.
     */
    ParseGift parseGift;
    /**
     * Saved cards for the selected country; loadCards replaces the contents on each fetch and
     * reuses them without fetching when non-empty and a picker is requested.
     */
    private final ArrayList<ParseCard> listCards = new ArrayList<>();
    /**
     * Catalog items fetched by giftCatalogSelected and reused while non-empty; cleared when the
     * physical item is removed, so the next add fetches again.
     */
    private ArrayList<ParseGiftCatalog> listGiftCatalog = new ArrayList<>();
    /**
     * Records which action needed a login: 300 for promo, 500 for the payment picker, 600 for
     * confirm or one-click checkout. With 600, loadCards also opens the picker for a single card
     * instead of selecting it.
     */
    private int selectorFlow;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_book_gift_resume, container, false);
        ButterKnife.bind(this, view);
        // Silent prefetch (selector false), so the first card can be preselected without opening a
        // dialog.
        if(ParseUser.getCurrentUser() != null)
            loadCards(false);

        // Any exception from the redraw is logged so view creation still completes.
        try {
           updateInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payment row opens the card picker only when isMex is true; elsewhere it gets no
        // click handler here.
        if (Prefs.with(getContext()).isMex())
            containerPaymentMethod.setOnClickListener(view1 -> paymentMethodSelected());

        containerDeliveryAddress.setOnClickListener(view12 -> onAddAddress());

        containerPromoCode.setOnClickListener(view13 -> promoCodeSelected());

        containerGiftCatalog.setOnClickListener(view14 -> giftCatalogSelected(true));

        // The physical-certificate option is offered only when isMex is true.
        containerGiftCatalog.setVisibility(Prefs.with(getContext()).isMex() ? View.VISIBLE : View.GONE);

        // Acts as a toggle: for a gift that is already a delivery, add is false and the item is
        // removed; otherwise the catalog picker opens.
        lltvGiftCatalogTitle.setOnClickListener(view15 -> {
            boolean add = !parseGift.isDelivery();
            giftCatalogSelected(add);
        });

        btnMercadoPago.setOnClickListener(view17 -> mercadoPagoSelectedListener());

        btnWompiCheckout.setOnClickListener(view18 -> wompiSelectedListener());

        btnStripeCheckout.setOnClickListener(view19 -> stripeSelectedListener());

        // A logged-in user confirms after validate. Otherwise selectorFlow 600 makes
        // onActivityResult validate and confirm once login succeeds.
        btnConfirm.setOnClickListener(view16 -> {
            view16.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (ParseUser.getCurrentUser() != null) {
                if (validate(""))
                    callback.OnConfirm(parseGift);
            } else {
                selectorFlow = 600;
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
            }
        });

        // Initial visibility only; updatePaymentMethod later overrides it per country.
        btnConfirm.setVisibility(Prefs.with(getActivity()).isMex() ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Each one-click button passes a fixed checkout key that GiftFlow.createGiftPaymentApp
     * receives unchanged.
     */
    private void mercadoPagoSelectedListener(){
        launchOneClickPayment("mercadopagoCheckout");
    }

    private void wompiSelectedListener(){
        launchOneClickPayment("wompiCheckoutNew");
    }

    private void stripeSelectedListener(){
        launchOneClickPayment("stripeCheckout");
    }

    /**
     * Validation runs with a non-empty key, so no saved card is required. When logged out, the key
     * is stored in payment and replayed by onActivityResult after login.
     */
    private void launchOneClickPayment(String payment) {
        if (ParseUser.getCurrentUser() != null) {
            if (validate(payment))
                callback.createGiftPaymentApp(parseGift, payment);
        } else {
            this.payment = payment;
            selectorFlow = 600;
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
        }
    }

    /**
     * Shows one toast for the first rule that fails and returns false. A delivery gift needs a
     * catalog item and a delivery address. A non-delivery gift needs a valid email in
     * tvBeneficiary. After those checks it writes emailTo and emailFrom into parseGift; emailTo is
     * copied from tvBeneficiary even for delivery gifts.
     */
    private boolean validate(String payment) {
        if (parseGift.isDelivery()) {
            if (parseGift.getGiftCatalog() == null) {
                Toast.makeText(getContext(), getString(R.string.gift_catalog_missing), Toast.LENGTH_LONG).show();
                return false;
            } else if (parseGift.getDeliveryAddress() == null) {
                Toast.makeText(getContext(), getString(R.string.enter_delivery_address), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (!Utils.isValidEmail(tvBeneficiary.getText().toString())) {
            Toast.makeText(getActivity(), getString(R.string.beneficiary_email), Toast.LENGTH_LONG).show();
            return false;
        }
        parseGift.setEmailTo(tvBeneficiary.getText().toString());
        if (ParseUser.getCurrentUser() != null) {
            ParseUser currentUser = ParseUser.getCurrentUser();
            parseGift.setEmailFrom(currentUser.getEmail());
        }

        // Only the confirm path, with an empty key, requires a saved card. For example, OnConfirm
        // with no card fails here and opens the picker, while any checkout key skips this check.
        if (payment.equals("") && parseGift.getParseCard() == null) {
            Toast.makeText(getContext(), getString(R.string.warning_select_payment_method), Toast.LENGTH_LONG).show();
            loadCards(true);
            return false;
        }
        return true;
    }

    /**
     * selectorFlow is set before the login check, so a successful login comes back through
     * onActivityResult and opens the promo dialog.
     */
    private void promoCodeSelected() {
        selectorFlow = 300;
        if(ParseUser.getCurrentUser() != null) {
            SelectPromoDialog selectPromoDialog = new SelectPromoDialog(getContext(), true, true, this);
            selectPromoDialog.show();
        }else
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
    }

    /**
     * With add false it clears delivery and the catalog item, resets the related views and
     * redraws. With add true it shows progress, then opens the picker from the cache or first
     * fetches the "single" catalog.
     */
    private void giftCatalogSelected(boolean add) {
        if (!add) {
            parseGift.setDelivery(false);
            parseGift.setGiftCatalog(null);

            ivPhysicalCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.ic_marker_inactive));
            tvGiftCatalogTitle.setText(getString(R.string.add_physical_certificate));
            tvDeliveryDisclaimer.setVisibility(View.GONE);

            // Emptying the cache forces a fresh fetch the next time an item is added.
            listGiftCatalog.clear();

            containerGiftSelected.setVisibility(View.GONE);

            tvBeneficiary.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.VISIBLE);

            // With the catalog item now null, updateGiftCatalog hides the delivery rows, and
            // updateInfo recomputes the total without the delivery price.
            updateGiftCatalog();
            updateInfo();

        } else {
            ProgressDialog progress = new ProgressDialog(getContext());
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage(getString(R.string.loading_info));
            progress.show();

            // add is always true in this branch, so only the cache state decides between reuse and
            // fetch.
            if (!listGiftCatalog.isEmpty() && add) {
                progress.dismiss();
                launchSelectGiftCatalogDialog();
            } else {
                Cloud.Gift.getGiftCatalog("single", new Cloud.GiftCatalogCallback() {
                    @Override
                    public void onSuccess(ArrayList<ParseGiftCatalog> listGiftCatalogs) {
                        // Appends rather than replaces; at call time this branch was taken only
                        // with an empty list.
                        listGiftCatalog.addAll(listGiftCatalogs);

                        if (add)
                            progress.dismiss();

                        launchSelectGiftCatalogDialog();
                    }

                    @Override
                    public void onError(ParseException e) {
                        // The progress dialog closes and the server message is shown; no picker
                        // opens on failure.
                        progress.dismiss();
                        if(add)
                            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * With selector false it always fetches, and only auto-selects or, for selectorFlow 600, opens
     * the picker. With selector true it opens the picker straight from a non-empty cache;
     * otherwise it shows progress and fetches.
     */
    public void loadCards(final boolean selector){
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.loading_payment_method));


        if (!listCards.isEmpty() && selector) {
            launchSelectPaymentDialog();
        } else{
            if(selector)
                progress.show();
            // Cards are fetched for the country code in Prefs; the list is cleared before
            // refilling, so repeated loads do not duplicate entries.
            Cloud.Card.getCards(Prefs.with(getActivity()).getCountrySelected().getCode(), new Cloud.CardCallback() {
                @Override
                public void onSuccess(ArrayList<ParseCard> parseCards) {
                    progress.dismiss();
                    listCards.clear();
                    listCards.addAll(parseCards);

                    // With selector true, one card is selected unless selectorFlow is 600, two or
                    // more open the picker, and zero opens CardActivity. With selector false and
                    // zero cards, nothing happens.
                    if (selector && listCards.size() == 1) {
                        if(selectorFlow == 600)
                            launchSelectPaymentDialog();
                        else
                            onSelectCard(listCards.get(0));
                    } else if (selector && listCards.size() > 1) {
                        launchSelectPaymentDialog();
                    } else if (selector) {
                        onAddCard();
                    } else if (listCards.size() > 0) {
                        if(selectorFlow == 600)
                            launchSelectPaymentDialog();
                        else
                            onSelectCard(listCards.get(0));
                    }
                }

                @Override
                public void onError(ParseException e) {
                    // Silent loads ignore errors; interactive loads still open the picker with
                    // whatever is cached.
                    if(selector) {
                        progress.dismiss();

                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                        launchSelectPaymentDialog();
                    }
                }
            });
        }
    }

    private void paymentMethodSelected() {
        //Prevent login popup to show if already login
        selectorFlow = 500;
        if(ParseUser.getCurrentUser() != null)
            loadCards(true);
        else
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
    }

    private void launchSelectPaymentDialog() {
        SelectPaymentDialog selectPaymentDialog = new SelectPaymentDialog(getContext(), listCards, false, this);
        selectPaymentDialog.show();
    }

    private void launchSelectGiftCatalogDialog() {
        SelectGiftCatalogDialog selectGiftCatalogDialog = new SelectGiftCatalogDialog(getContext(), listGiftCatalog, this);
        selectGiftCatalogDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown as a RuntimeException, so a wrong host fails at attach
            // time rather than on the first button press.
            callback = (GiftFlow) context;
        } catch (Exception e) {
            throw new RuntimeException("Must implement GiftFlow interface");
        }

    }

    @Override
    public void onSelectCard(ParseCard parseCard) {
        // Ignores selections that arrive before updateUi has supplied a gift.
        if (parseGift != null) {
            parseGift.setParseCard(parseCard);
            updatePaymentMethod();
        }
    }

    @Override
    public void onAddCard() {
        startActivityForResult(new Intent(getActivity(), CardActivity.class), 101);
    }

    @Override
    public void onSelectAddress(ParseAddress parseAddress) {
        // The early return needs both conditions: the fragment not visible and no gift.
        if(!isVisible() && parseGift == null)
            return;

        parseGift.setParseAddress(parseAddress);
        updateAddress();
    }

    public void onSelectDeliveryAddress(DeliveryAddress deliveryAddress) {
        if(!isVisible() && parseGift == null)
            return;

        parseGift.setDeliveryAddress(deliveryAddress);
        updateAddress();
    }

    private void updateAddress() {
        if (!isVisible() && parseGift == null)
            return;

        if (parseGift.getDeliveryAddress() != null) {
            tvDeliveryAddressTitle.setText(getString(R.string.delivery_address_title));
            tvDeliveryAddressSelected.setVisibility(View.VISIBLE);
            // Shows the full address when isMex or isDominicanRepublic is true, and the shorter
            // semi-full form otherwise.
            tvDeliveryAddressSelected.setText(Prefs.with(getActivity()).isMex() || Prefs.with(getActivity()).isDominicanRepublic() ? parseGift.getDeliveryAddress().getFullAddress() : parseGift.getDeliveryAddress().getSemiFullAddress());
        } else {
            tvDeliveryAddressTitle.setText(getString(R.string.select_gift_delivery_address));
            tvDeliveryAddressSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddAddress() {
        // AddressActivity gets address_flow "gift" and the current delivery address when present;
        // the chosen address comes back under the same EXTRA_DELIVERY_ADDRESS key with request
        // code 102.
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("address_flow", "gift");
        if(parseGift.getDeliveryAddress() != null)
            intent.putExtra("EXTRA_DELIVERY_ADDRESS", parseGift.getDeliveryAddress());
        startActivityForResult(intent, 102);
    }

    @Override
    public void onSelectPromo(ParsePromocode parsePromocode, ParseGift parseGift) {
        // The parseGift parameter is not read; the field is updated. A null promo only shows the
        // change_gift_with_gift toast.
        if (parsePromocode != null) {
            this.parseGift.setParsePromocode(parsePromocode);

            // A multiplier of exactly 1 shows a note dialog instead of redrawing the totals. The
            // promo stays stored on the gift, so the next updatePromoCode call still applies it.
            if (parsePromocode.getDiscountMultiplier() == 1) {
                new CustomDialog(getContext())
                        .setImageTitle(R.drawable.ic_error_outline_black_24dp)
                        .setSubtitle(getString(R.string.note))
                        .setNegativeButton("OK", (dialog, which) -> dialog.dismiss()).show();
            } else
                updateInfo();
        } else
            Toast.makeText(getContext(), getString(R.string.change_gift_with_gift), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPaypalSelected() {

    }

    @Override
    public void onWalletChanged() {
        Toast.makeText(getContext(), getString(R.string.wallet_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login (103) succeeded, so the action recorded in selectorFlow is resumed.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if(selectorFlow == 500)
                loadCards(true);
            else if(selectorFlow == 300)
                promoCodeSelected();
            else if(selectorFlow == 600){
                // An empty payment means the confirm button started the login; otherwise a
                // checkout button did. The key is cleared only after validation passes.
                if (validate(payment)) {
                    if (payment.equals(""))
                        callback.OnConfirm(parseGift);
                    else
                        callback.createGiftPaymentApp(parseGift, payment);
                    payment = "";
                }
            }
        }

        // A card added in CardActivity triggers an interactive load, which selects it when it is
        // the only card, unless selectorFlow is 600.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
            loadCards(true);

        // Address results are accepted whenever the extra is present, whatever the resultCode.
        if (requestCode == 102 && data != null && data.getParcelableExtra("EXTRA_DELIVERY_ADDRESS") != null)
            onSelectDeliveryAddress((DeliveryAddress) data.getParcelableExtra("EXTRA_DELIVERY_ADDRESS"));

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Computes totalAmount, stores it on parseGift and fills the subtotal and total views. A
     * delivery gift adds the catalog price, so getGiftCatalog must be non-null whenever isDelivery
     * is true.
     */
    private void updatePromoCode() {
        if(!isVisible() && parseGift == null)
            return;

        tvServicePrice.setText(parseGift.getPriceTitle());

        if (parseGift.getParsePromocode() != null) {
            ParsePromocode parsePromocode = parseGift.getParsePromocode();
            tvPromoCodeSelected.setVisibility(View.VISIBLE);
            tvPromoCodeSelected.setText(parsePromocode.getDiscountString());

            tvPromoCodeTitle.setText(getString(R.string.promo_code_selected));

            float discountedTotal;
            // A discount of 100 or more goes to getTotalWithoutMoneyDiscount; a smaller one passes
            // the multiplier to getTotalWithoutDiscount. For example, 150 takes the first path and
            // 20 the second.
            if (parsePromocode.getDiscount() >= 100)
                discountedTotal = parseGift.getTotalWithoutMoneyDiscount(parsePromocode.getDiscount());
            else
                discountedTotal = parseGift.getTotalWithoutDiscount(parsePromocode.getDiscountMultiplier());

            if (parseGift.isDelivery()) {
                tvSubtotalPrice.setText(Utils.getGiftPriceWithDiscountFormatted(Utils.moneyFormat(discountedTotal), parseGift.getPriceTitle()));
                float total = discountedTotal + parseGift.getGiftCatalog().getPrice();
                // The float total is truncated when stored; for example, 349.99 becomes 349.
                parseGift.setTotalAmount((int) total);
                tvTotalAmount.setText(Utils.moneyFormat(total));
            } else {
                parseGift.setTotalAmount((int) discountedTotal);
                tvSubtotalPrice.setText(Utils.getGiftPriceWithDiscountFormatted(Utils.moneyFormat(discountedTotal), parseGift.getPriceTitle()));
            }
        } else {
            if (parseGift.isDelivery()) {
                float total = parseGift.getPrice() + parseGift.getGiftCatalog().getPrice();
                parseGift.setTotalAmount((int) total);
                tvTotalAmount.setText(Utils.moneyFormat(total));
            } else {
                // Without a promo, a non-delivery gift's total is simply its price, and
                // tvTotalAmount is left as it was.
                parseGift.setTotalAmount(parseGift.getPrice());
            }
            tvPromoCodeSelected.setVisibility(View.GONE);
            tvPromoCodeTitle.setText(getString(R.string.use_promocode));
            tvSubtotalPrice.setText(parseGift.getPriceTitle());
        }
    }

    private void updatePaymentMethod() {
        if(!isVisible() && parseGift == null)
            return;

        // Country decides the checkout UI. For isChile, isColombia and isDominicanRepublic, the
        // card row and confirm button are hidden and exactly one one-click button is shown. Any
        // other country uses the saved-card row, with btnMercadoPago gated by showMercadoPago.
        if (Prefs.with(getActivity()).isChile()){
            containerPaymentMethodSelected.setVisibility(View.GONE);
            tvPaymentMethodTitle.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnMercadoPago.setVisibility(View.VISIBLE);
            btnStripeCheckout.setVisibility(View.GONE);
            btnWompiCheckout.setVisibility(View.GONE);

        } else if (Prefs.with(getActivity()).isColombia()) {
            containerPaymentMethodSelected.setVisibility(View.GONE);
            tvPaymentMethodTitle.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnMercadoPago.setVisibility(View.GONE);
            btnStripeCheckout.setVisibility(View.GONE);
            btnWompiCheckout.setVisibility(View.VISIBLE);

        } else if (Prefs.with(getActivity()).isDominicanRepublic()) {
            containerPaymentMethodSelected.setVisibility(View.GONE);
            tvPaymentMethodTitle.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnStripeCheckout.setVisibility(View.VISIBLE);
            btnWompiCheckout.setVisibility(View.GONE);
            btnMercadoPago.setVisibility(View.GONE);

        } else {
            ParseCard parseCard = parseGift.getParseCard();
            if (parseCard != null) {
                containerPaymentMethodSelected.setVisibility(View.VISIBLE);
                tvPaymentMethodTitle.setText(getString(R.string.payment_method_selected));
                tvPaymentMethodSelected.setText(parseCard.getMaskedNumber());
                // Utils maps the card brand to a drawable resource for the logo.
                int brand = Utils.getCardBrandResource(getContext(), parseCard.getBrand());
                ivBrand.setImageResource(brand);
            } else {
                tvPaymentMethodTitle.setText(getString(R.string.add_payment_method));
                containerPaymentMethodSelected.setVisibility(View.GONE);
            }

            btnMercadoPago.setVisibility(Prefs.with(getActivity()).showMercadoPago() ? View.VISIBLE : View.GONE);
            containerPaymentMethod.setVisibility(View.VISIBLE);
            btnWompiCheckout.setVisibility(View.GONE);
            btnStripeCheckout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the totals, then the payment section; it does not redraw the catalog or address
     * views.
     */
    public void updateInfo() {
        updatePromoCode();
        updatePaymentMethod();
    }

    /**
     * Shows or hides all delivery views together depending on whether a catalog item is set. For a
     * set item it fills the image, name and price and hides the email fields, which validate does
     * not check for delivery gifts.
     */
    public void updateGiftCatalog() {
        if (!isVisible() && parseGift == null)
            return;

        ParseGiftCatalog parseGiftCatalog = parseGift.getGiftCatalog();

        containerDelivery.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);
        totalDivider.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);
        tvTotalAmount.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);
        containerDeliveryAddress.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);

        tvGiftCatalogTitle.setText(getString(parseGiftCatalog != null ? R.string.remove_physical_certificate : R.string.add_physical_certificate));

        containerGiftSelected.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);

        tvDeliveryDisclaimer.setVisibility(parseGiftCatalog != null ? View.VISIBLE : View.GONE);

        if (parseGiftCatalog != null) {

            ivPhysicalCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.ic_marker_active));

            tvDeliveryPrice.setText(Utils.moneyFormat(parseGiftCatalog.getPrice()));

            tvDeliveryDisclaimer.setVisibility(View.VISIBLE);

            try {
                // The image URL is switched from http to https before loading; any failure, such
                // as a null URL, is logged and the remaining fields are still filled.
                String urlSecure = parseGiftCatalog.getImageUrl().replace("http://", "https://");
                Picasso.get().load(urlSecure).into(ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvTitle.setText(parseGiftCatalog.getName());
            tvDescription.setText("+ " + parseGiftCatalog.getPriceFormatted());

            tvBeneficiary.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);

        } else {
            ivPhysicalCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.ic_marker_inactive));
        }
    }

    /**
     * Stores the gift, fills the fixed texts, then redraws. updateGiftCatalog runs before
     * updatePromoCode so the delivery views and catalog price are in place for the total.
     */
    public void updateUi(ParseGift parseGift) {
        this.parseGift = parseGift;

        tvServiceName.setText(parseGift.getGiftName());

        tvToName.setText(String.format(getString(R.string.gift_cert_to_checkout), this.parseGift.getNameTo()));

        tvMsg.setText(String.format(getString(R.string.gift_cert_msg_checkout), this.parseGift.getMessage()));

        // Preselects the first card when the prefetch from onCreateView has already returned;
        // otherwise loadCards selects it on arrival, unless selectorFlow is 600.
        if (listCards.size() > 0)
            this.parseGift.setParseCard(listCards.get(0));

        updateGiftCatalog();
        updatePromoCode();
        updatePaymentMethod();
    }

    @Override
    public void onSelectGiftCatalog(ParseGiftCatalog parseGiftCatalog) {
        parseGift.setDelivery(true);
        parseGift.setGiftCatalog(parseGiftCatalog);

        updateGiftCatalog();
        updatePromoCode();
        updateAddress();
    }
}
