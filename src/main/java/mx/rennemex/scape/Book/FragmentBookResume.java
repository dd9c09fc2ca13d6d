package mx.rennemex.scape.Book;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.domain.models.shoppingcart.CreateCheckout;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Service;
import mx.rennemex.scape.framework.Utils;
import mx.rennemex.scape.framework.adapters.AddonsAddedRecyclerViewAdapter;

/**
 * Last page of the booking flow: the services, add-ons and amounts chosen on the previous page,
 * and the checkout options for them (address, payment method, promo code, comment).
 */
public class FragmentBookResume extends Fragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_resume, container, false);
        ButterKnife.bind(this, v);

        Addons1RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Addons2RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    /**
     * Shows the services, add-ons and amounts held by App.appointment.
     */
    public void updateAppointmentInfo() {
        ParseAppointment appointment = App.appointment;
        Service service1 = appointment.getService1();
        Service service2 = appointment.getService2();

        tvTitleService.setText(Utils.getAppointmentCategoryAndTypeTitle(
                appointment.getAppointmentCategory(), appointment.isCouple()));

        tvServiceType1.setText(service1.getCategoryTitle() + " " + service1.getDurationTitle());
        tvServiceName1.setText(service1.getTitle());
        tvAmount.setText(Utils.moneyFormat(service1.getPrice()));
        loadImage(service1, imvService1);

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

        int addons1 = appointment.getAddonsAmount1();
        int addons2 = appointment.getAddonsAmount2();
        Addons1RecyclerView.setAdapter(new AddonsAddedRecyclerViewAdapter(
                appointment.getAddons(), null, getActivity(), true, false));
        Addons2RecyclerView.setAdapter(new AddonsAddedRecyclerViewAdapter(
                appointment.getAddons2(), null, getActivity(), true, true));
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

        int total = appointment.getFinalAmount() + appointment.getAddonsAmount();
        tvSubtotalValue.setText(Utils.moneyFormat(total));
        tvTotalAmountValue.setText(Utils.moneyFormat(total));
    }

    /**
     * Requests the checkout options (saved addresses, cards, wallet) for the appointment in
     * App.appointment, and shows the address the server selects.
     */
    public void createCheckout() {
        ParseAppointment appointment = App.appointment;
        Prefs prefs = Prefs.with(getActivity());
        Cloud.createCheckout(prefs.getCountrySelected().getCode(), appointment.isCouple(),
                appointment.getAppointmentCategory(), prefs.getLastLocationIdSelected(),
                appointment.getFinalAmount(), prefs.getLastAddressIdSelected(),
                new Cloud.CreateCheckoutCallback() {
                    @Override
                    public void onSuccess(CreateCheckout response) {
                        checkout = response;
                        if (response.getAddressSelected() != null) {
                            appointment.setAddress(response.getAddressSelected());
                            tvAddressFirstLine.setText(response.getAddressSelected().getFirstLine());
                            tvAddressSecondLine.setText(response.getAddressSelected().getSecondLine());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void loadImage(Service service, ImageView imageView) {
        // A service without a cart image keeps the placeholder.
        try {
            Picasso.get().load(service.getImageUrl()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
