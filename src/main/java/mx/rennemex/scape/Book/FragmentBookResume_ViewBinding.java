/*
 * Looks up the views of one layout and stores them directly in the matching fields of a
 * FragmentBookResume, then releases them on request. The constructor does every lookup at once
 * from the given root view. unbind reverses that work by setting the same fields back to null.
 * Binding comes first, and unbind may run only once per binding; a second call throws. Between the
 * two calls, the fragment's view fields point at views inside the source hierarchy passed to the
 * constructor.
 */
package mx.rennemex.scape.Book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

/**
 * Implementing butterknife's Unbinder lets the owner release every view reference with a single
 * unbind call, without knowing the individual fields.
 */
public class FragmentBookResume_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled, and also serves as the bound flag: it is non-null
   * from construction until unbind clears it.
   */
  private FragmentBookResume target;

  /**
   * Each lookup searches source by id and casts the view to the class given. A missing id or a
   * view of another type makes butterknife throw at once, naming the quoted field in the message,
   * so once this constructor returns every field listed here is non-null. The fields are written
   * directly, so they cannot be private in FragmentBookResume; that works because both classes
   * share a package.
   */
  public FragmentBookResume_ViewBinding(FragmentBookResume target, View source) {
    this.target = target;

    target.tvTitleService = Utils.findRequiredViewAsType(source, R.id.tvTitleService, "field 'tvTitleService'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvServiceType1 = Utils.findRequiredViewAsType(source, R.id.tvServiceType1, "field 'tvServiceType1'", TextView.class);
    target.tvServiceName1 = Utils.findRequiredViewAsType(source, R.id.tvServiceName1, "field 'tvServiceName1'", TextView.class);
    target.imvService1 = Utils.findRequiredViewAsType(source, R.id.imvService1, "field 'imvService1'", ImageView.class);
    // containerService2 and the other RelativeLayout-typed containers must be a RelativeLayout or
    // a subclass in the layout. Changing one to a LinearLayout, for example, makes the cast fail
    // during binding.
    target.containerService2 = Utils.findRequiredViewAsType(source, R.id.containerService2, "field 'containerService2'", RelativeLayout.class);
    target.tvServiceType2 = Utils.findRequiredViewAsType(source, R.id.tvServiceType2, "field 'tvServiceType2'", TextView.class);
    target.tvServiceName2 = Utils.findRequiredViewAsType(source, R.id.tvServiceName2, "field 'tvServiceName2'", TextView.class);
    target.tvServiceDiscount = Utils.findRequiredViewAsType(source, R.id.tvServiceDiscount, "field 'tvServiceDiscount'", TextView.class);
    target.imvService2 = Utils.findRequiredViewAsType(source, R.id.imvService2, "field 'imvService2'", ImageView.class);
    // For this container and the other ViewGroup-typed ones, any layout class passes the cast, so
    // their layout type can change without touching this binding.
    target.containerGiftCertificate = Utils.findRequiredViewAsType(source, R.id.containerGiftCertificate, "field 'containerGiftCertificate'", ViewGroup.class);
    target.tvGiftCertificate = Utils.findRequiredViewAsType(source, R.id.tvGiftCertificate, "field 'tvGiftCertificate'", TextView.class);
    target.containerPromoCode = Utils.findRequiredViewAsType(source, R.id.containerPromoCode, "field 'containerPromoCode'", RelativeLayout.class);
    target.containerAddress = Utils.findRequiredViewAsType(source, R.id.containerAddress, "field 'containerAddress'", RelativeLayout.class);
    target.tvAddressFirstLine = Utils.findRequiredViewAsType(source, R.id.tvAddressFirstLine, "field 'tvAddressFirstLine'", TextView.class);
    target.tvAddressSecondLine = Utils.findRequiredViewAsType(source, R.id.tvAddressSecondLine, "field 'tvAddressSecondLine'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", ImageView.class);
    target.containerComment = Utils.findRequiredViewAsType(source, R.id.containerComment, "field 'containerComment'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentValue = Utils.findRequiredViewAsType(source, R.id.tvCommentValue, "field 'tvCommentValue'", TextView.class);
    target.containerBtnConfirm = Utils.findRequiredViewAsType(source, R.id.containerBtnConfirm, "field 'containerBtnConfirm'", ViewGroup.class);
    // Typed only as Button, so an AppCompatButton in the layout also passes, since it extends
    // Button.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.containerDate = Utils.findRequiredViewAsType(source, R.id.containerDate, "field 'containerDate'", ViewGroup.class);
    target.containerTime = Utils.findRequiredViewAsType(source, R.id.containerTime, "field 'containerTime'", ViewGroup.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.containerPaymentMethod = Utils.findRequiredViewAsType(source, R.id.containerPaymentMethod, "field 'containerPaymentMethod'", ViewGroup.class);
    target.containerCreditCard = Utils.findRequiredViewAsType(source, R.id.containerCreditCard, "field 'containerCreditCard'", ViewGroup.class);
    // The checkout buttons bound as AppCompatButton are narrower than the confirm button, so a
    // plain Button under these ids would fail the cast.
    target.btnStripeCheckout = Utils.findRequiredViewAsType(source, R.id.btnStripeCheckout, "field 'btnStripeCheckout'", AppCompatButton.class);
    target.tvSubtotalTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtotalTitle, "field 'tvSubtotalTitle'", TextView.class);
    target.tvSubtotalValue = Utils.findRequiredViewAsType(source, R.id.tvSubtotalValue, "field 'tvSubtotalValue'", TextView.class);
    target.tvPromoName = Utils.findRequiredViewAsType(source, R.id.tvPromoName, "field 'tvPromoName'", TextView.class);
    target.tvPromoValue = Utils.findRequiredViewAsType(source, R.id.tvPromoValue, "field 'tvPromoValue'", TextView.class);
    target.tvTotalAmountValue = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountValue, "field 'tvTotalAmountValue'", TextView.class);
    target.btnWompiCheckout = Utils.findRequiredViewAsType(source, R.id.btnWompiCheckout, "field 'btnWompiCheckout'", AppCompatButton.class);
    target.btnMercadoPago = Utils.findRequiredViewAsType(source, R.id.btnMercadoPago, "field 'btnMercadoPago'", AppCompatButton.class);
    // Bound as an image button rather than a text button, so the layout must hold an
    // AppCompatImageButton or a subclass under this id.
    target.btnPaypal = Utils.findRequiredViewAsType(source, R.id.btnPaypal, "field 'btnPaypal'", AppCompatImageButton.class);
    target.containerWallet = Utils.findRequiredViewAsType(source, R.id.containerWallet, "field 'containerWallet'", ViewGroup.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    target.ivWalletCheckbox = Utils.findRequiredViewAsType(source, R.id.ivWalletCheckbox, "field 'ivWalletCheckbox'", AppCompatImageView.class);
    target.containerAdddons = Utils.findRequiredViewAsType(source, R.id.containerAdddons, "field 'containerAdddons'", LinearLayout.class);
    target.tvAmountAddons = Utils.findRequiredViewAsType(source, R.id.tvAmountAddons, "field 'tvAmountAddons'", TextView.class);
    target.tvAmountAddons2 = Utils.findRequiredViewAsType(source, R.id.tvAmountAddons2, "field 'tvAmountAddons2'", TextView.class);
    target.tvAddonsValue = Utils.findRequiredViewAsType(source, R.id.tvAddonsValue, "field 'tvAddonsValue'", TextView.class);
    target.tvAddonsName = Utils.findRequiredViewAsType(source, R.id.tvAddonsName, "field 'tvAddonsName'", TextView.class);
    target.tvAddonsValue2 = Utils.findRequiredViewAsType(source, R.id.tvAddonsValue2, "field 'tvAddonsValue2'", TextView.class);
    target.tvAddonsName2 = Utils.findRequiredViewAsType(source, R.id.tvAddonsName2, "field 'tvAddonsName2'", TextView.class);
    // The addon lists are bound only as RecyclerView; this binding sets no adapter or layout
    // manager on them.
    target.Addons1RecyclerView = Utils.findRequiredViewAsType(source, R.id.Addons1RecyclerView, "field 'Addons1RecyclerView'", RecyclerView.class);
    target.Addons2RecyclerView = Utils.findRequiredViewAsType(source, R.id.Addons2RecyclerView, "field 'Addons2RecyclerView'", RecyclerView.class);
    // Both add-addon controls are typed TextView, so the layout may use a TextView or any subclass
    // of it, such as a Button.
    target.btnAddAddon = Utils.findRequiredViewAsType(source, R.id.btnAddAddon, "field 'btnAddAddon'", TextView.class);
    target.btnAddAddon2 = Utils.findRequiredViewAsType(source, R.id.btnAddAddon2, "field 'btnAddAddon2'", TextView.class);
    target.llAddons1 = Utils.findRequiredViewAsType(source, R.id.llAddons1, "field 'llAddons1'", LinearLayout.class);
    target.llAddons2 = Utils.findRequiredViewAsType(source, R.id.llAddons2, "field 'llAddons2'", LinearLayout.class);
    // Every field bound in this constructor has a matching null assignment in unbind, so a field
    // added here needs one there as well.
    target.AddonsManRecyclerView = Utils.findRequiredViewAsType(source, R.id.AddonsManRecyclerView, "field 'AddonsManRecyclerView'", RecyclerView.class);
  }

  /**
   * Releases the views so the fragment no longer holds the hierarchy it was bound to; the fragment
   * object itself stays usable, with each bound field null.
   */
  @Override
  public void unbind() {
    // Copying the field into a local lets the field be cleared first while the local still reaches
    // the fragment for the nulling below.
    FragmentBookResume target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that this binding drops its own reference to the fragment.
    this.target = null;

    // Nulls the same fields in the same order as the constructor; fragment code that reads these
    // fields after unbind gets null and must allow for it.
    target.tvTitleService = null;
    target.tvAmount = null;
    target.tvServiceType1 = null;
    target.tvServiceName1 = null;
    target.imvService1 = null;
    target.containerService2 = null;
    target.tvServiceType2 = null;
    target.tvServiceName2 = null;
    target.tvServiceDiscount = null;
    target.imvService2 = null;
    target.containerGiftCertificate = null;
    target.tvGiftCertificate = null;
    target.containerPromoCode = null;
    target.containerAddress = null;
    target.tvAddressFirstLine = null;
    target.tvAddressSecondLine = null;
    target.tvCard = null;
    target.ivBrand = null;
    target.containerComment = null;
    target.tvComment = null;
    target.tvCommentValue = null;
    target.containerBtnConfirm = null;
    target.btnConfirm = null;
    target.containerDate = null;
    target.containerTime = null;
    target.tvDate = null;
    target.tvTime = null;
    target.containerPaymentMethod = null;
    target.containerCreditCard = null;
    target.btnStripeCheckout = null;
    target.tvSubtotalTitle = null;
    target.tvSubtotalValue = null;
    target.tvPromoName = null;
    target.tvPromoValue = null;
    target.tvTotalAmountValue = null;
    target.btnWompiCheckout = null;
    target.btnMercadoPago = null;
    target.btnPaypal = null;
    target.containerWallet = null;
    target.tvWalletBalance = null;
    target.ivWalletCheckbox = null;
    target.containerAdddons = null;
    target.tvAmountAddons = null;
    target.tvAmountAddons2 = null;
    target.tvAddonsValue = null;
    target.tvAddonsName = null;
    target.tvAddonsValue2 = null;
    target.tvAddonsName2 = null;
    target.Addons1RecyclerView = null;
    target.Addons2RecyclerView = null;
    target.btnAddAddon = null;
    target.btnAddAddon2 = null;
    target.llAddons1 = null;
    target.llAddons2 = null;
    target.AddonsManRecyclerView = null;
  }
}
