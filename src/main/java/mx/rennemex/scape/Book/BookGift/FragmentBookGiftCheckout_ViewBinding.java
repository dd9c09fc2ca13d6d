/*
 * Connects FragmentBookGiftCheckout's view fields to the views under a given root. The constructor
 * looks up each view by id and assigns it, and unbind sets every bound field back to null.
 * findRequiredViewAsType throws when an id is missing or the view has the wrong type, and names
 * the field in the message, so the layout must hold every id listed here. Unbind may run only once
 * per instance.
 */
package mx.rennemex.scape.Book.BookGift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentBookGiftCheckout_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind uses this as the sign that bindings were already cleared.
   */
  private FragmentBookGiftCheckout target;

  /**
   * Unlike the activity binding there is no one-argument form, so the caller passes the root view,
   * and only views under it can be found.
   */
  public FragmentBookGiftCheckout_ViewBinding(FragmentBookGiftCheckout target, View source) {
    this.target = target;

    // Recipient, message and email text views.
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    // Price rows for the service, subtotal, delivery and total each get their own TextView.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvSubtotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSubtotalPrice, "field 'tvSubtotalPrice'", TextView.class);
    target.ivPhysicalCheckbox = Utils.findRequiredViewAsType(source, R.id.ivPhysicalCheckbox, "field 'ivPhysicalCheckbox'", ImageView.class);
    // Containers are requested as ViewGroup, so the layout may use any container class under these
    // ids.
    target.containerDelivery = Utils.findRequiredViewAsType(source, R.id.containerDelivery, "field 'containerDelivery'", ViewGroup.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPrice, "field 'tvDeliveryPrice'", TextView.class);
    // The divider uses findRequiredView with no type, so any View under this id is accepted.
    target.totalDivider = Utils.findRequiredView(source, R.id.totalDivider, "field 'totalDivider'");
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    // Promo code block: the container, the selected code and its title.
    target.containerPromoCode = Utils.findRequiredViewAsType(source, R.id.containerPromoCode, "field 'containerPromoCode'", ViewGroup.class);
    target.tvPromoCodeSelected = Utils.findRequiredViewAsType(source, R.id.tvPromoCodeSelected, "field 'tvPromoCodeSelected'", TextView.class);
    target.tvPromoCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvPromoCodeTitle, "field 'tvPromoCodeTitle'", TextView.class);
    target.tvBeneficiary = Utils.findRequiredViewAsType(source, R.id.tvBeneficiary, "field 'tvBeneficiary'", TextView.class);
    // Payment method block, including the selected method's text and brand image.
    target.containerPaymentMethod = Utils.findRequiredViewAsType(source, R.id.containerPaymentMethod, "field 'containerPaymentMethod'", ViewGroup.class);
    target.tvPaymentMethodTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethodTitle, "field 'tvPaymentMethodTitle'", TextView.class);
    target.containerPaymentMethodSelected = Utils.findRequiredViewAsType(source, R.id.containerPaymentMethodSelected, "field 'containerPaymentMethodSelected'", ViewGroup.class);
    target.tvPaymentMethodSelected = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethodSelected, "field 'tvPaymentMethodSelected'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", ImageView.class);
    // Delivery address block: its container, title and selected address.
    target.containerDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.containerDeliveryAddress, "field 'containerDeliveryAddress'", ViewGroup.class);
    target.tvDeliveryAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressTitle, "field 'tvDeliveryAddressTitle'", TextView.class);
    target.tvDeliveryAddressSelected = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressSelected, "field 'tvDeliveryAddressSelected'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Gift catalog block, including the selected gift container and the title wrapper, which is
    // requested as ViewGroup.
    target.containerGiftCatalog = Utils.findRequiredViewAsType(source, R.id.containerGiftCatalog, "field 'containerGiftCatalog'", ViewGroup.class);
    target.lltvGiftCatalogTitle = Utils.findRequiredViewAsType(source, R.id.lltvGiftCatalogTitle, "field 'lltvGiftCatalogTitle'", ViewGroup.class);
    target.tvGiftCatalogTitle = Utils.findRequiredViewAsType(source, R.id.tvGiftCatalogTitle, "field 'tvGiftCatalogTitle'", TextView.class);
    target.containerGiftSelected = Utils.findRequiredViewAsType(source, R.id.containerGiftSelected, "field 'containerGiftSelected'", ViewGroup.class);
    target.tvDeliveryDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDisclaimer, "field 'tvDeliveryDisclaimer'", TextView.class);
    // Requested as AppCompatImageView rather than ImageView, so the view under this id must be of
    // that type or a subclass.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.containerGiftReceiver = Utils.findRequiredViewAsType(source, R.id.containerGiftReceiver, "field 'containerGiftReceiver'", ViewGroup.class);
    // The three checkout buttons are requested as AppCompatButton rather than Button, so the views
    // under these ids must be of that type.
    target.btnMercadoPago = Utils.findRequiredViewAsType(source, R.id.btnMercadoPago, "field 'btnMercadoPago'", AppCompatButton.class);
    target.btnStripeCheckout = Utils.findRequiredViewAsType(source, R.id.btnStripeCheckout, "field 'btnStripeCheckout'", AppCompatButton.class);
    target.btnWompiCheckout = Utils.findRequiredViewAsType(source, R.id.btnWompiCheckout, "field 'btnWompiCheckout'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the views are released.
    FragmentBookGiftCheckout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a binding added above needs a
    // matching line in this list.
    target.tvToName = null;
    target.tvMsg = null;
    target.tvEmail = null;
    target.tvServiceName = null;
    target.tvServicePrice = null;
    target.tvSubtotalPrice = null;
    target.ivPhysicalCheckbox = null;
    target.containerDelivery = null;
    target.tvDeliveryPrice = null;
    target.totalDivider = null;
    target.tvTotalAmount = null;
    target.containerPromoCode = null;
    target.tvPromoCodeSelected = null;
    target.tvPromoCodeTitle = null;
    target.tvBeneficiary = null;
    target.containerPaymentMethod = null;
    target.tvPaymentMethodTitle = null;
    target.containerPaymentMethodSelected = null;
    target.tvPaymentMethodSelected = null;
    target.ivBrand = null;
    target.containerDeliveryAddress = null;
    target.tvDeliveryAddressTitle = null;
    target.tvDeliveryAddressSelected = null;
    target.btnConfirm = null;
    target.containerGiftCatalog = null;
    target.lltvGiftCatalogTitle = null;
    target.tvGiftCatalogTitle = null;
    target.containerGiftSelected = null;
    target.tvDeliveryDisclaimer = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.containerGiftReceiver = null;
    target.btnMercadoPago = null;
    target.btnStripeCheckout = null;
    target.btnWompiCheckout = null;
  }
}
