/*
 * Holds typed references to the views of the fragment_book_gift_resume layout, so callers reach
 * them through fields instead of repeated id lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes its root to bind, or by calling bind directly on
 * a view tree that is already inflated. bind looks up every required child id in a fixed order. It
 * then either passes all of them to the private constructor or throws on the first one it cannot
 * find. All fields are final and set once, so a binding keeps pointing at the view tree it was
 * built from and is not refreshed if that tree changes later.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentBookGiftResumeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; its RelativeLayout type comes from the cast in bind, so the
   * layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * This field, the next two AppCompatButton fields and btnConfirm are all looked up
   * unconditionally, so each must exist in the layout whether or not it is visible, since bind
   * treats every id as required.
   */
  @NonNull
  public final AppCompatButton btnMercadoPago;

  @NonNull
  public final AppCompatButton btnStripeCheckout;

  @NonNull
  public final AppCompatButton btnWompiCheckout;

  @NonNull
  public final LinearLayoutCompat containerDelivery;

  @NonNull
  public final LinearLayoutCompat containerDeliveryAddress;

  @NonNull
  public final RelativeLayout containerGiftCatalog;

  @NonNull
  public final LinearLayoutCompat containerGiftReceiver;

  @NonNull
  public final RelativeLayout containerGiftSelected;

  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final LinearLayoutCompat containerPaymentMethod;

  @NonNull
  public final RelativeLayout containerPaymentMethodSelected;

  @NonNull
  public final RelativeLayout containerPrice;

  @NonNull
  public final LinearLayoutCompat containerPromoCode;

  @NonNull
  public final LinearLayoutCompat containerService;

  @NonNull
  public final AppCompatImageView ivBrand;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPhysicalCheckbox;

  @NonNull
  public final LinearLayout lltvGiftCatalogTitle;

  @NonNull
  public final TextView title;

  /**
   * Typed as TextView, unlike the four separator fields at the end, which bind accepts as any
   * View.
   */
  @NonNull
  public final TextView totalDivider;

  /**
   * Declared as EditText, unlike the other tv-prefixed fields, so the layout element with this id
   * must be an EditText or a subclass, otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText tvBeneficiary;

  @NonNull
  public final TextView tvDeliveryAddressSelected;

  @NonNull
  public final TextView tvDeliveryAddressTitle;

  @NonNull
  public final TextView tvDeliveryDisclaimer;

  @NonNull
  public final TextView tvDeliveryPrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGiftCatalogTitle;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPaymentMethodSelected;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPromoCodeSelected;

  @NonNull
  public final TextView tvPromoCodeTitle;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvSubtotalPrice;

  @NonNull
  public final TextView tvSubtotalTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToName;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * The separators are typed as plain View, so an element of any class in the layout satisfies
   * these lookups.
   */
  @NonNull
  public final View viewAddressSeparator;

  @NonNull
  public final View viewGiftSeparator;

  @NonNull
  public final View viewPaymentSeparator;

  @NonNull
  public final View viewPromoSeparator;

  /**
   * Private, so instances only come from bind; the arguments are positional and many share the
   * TextView type, so reordering the parameters or the call in bind would still compile but would
   * assign views to the wrong fields.
   */
  private FragmentBookGiftResumeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull AppCompatButton btnMercadoPago, @NonNull AppCompatButton btnStripeCheckout,
      @NonNull AppCompatButton btnWompiCheckout, @NonNull LinearLayoutCompat containerDelivery,
      @NonNull LinearLayoutCompat containerDeliveryAddress,
      @NonNull RelativeLayout containerGiftCatalog,
      @NonNull LinearLayoutCompat containerGiftReceiver,
      @NonNull RelativeLayout containerGiftSelected, @NonNull RelativeLayout containerImage,
      @NonNull LinearLayoutCompat containerPaymentMethod,
      @NonNull RelativeLayout containerPaymentMethodSelected,
      @NonNull RelativeLayout containerPrice, @NonNull LinearLayoutCompat containerPromoCode,
      @NonNull LinearLayoutCompat containerService, @NonNull AppCompatImageView ivBrand,
      @NonNull ImageView ivImage, @NonNull ImageView ivPhysicalCheckbox,
      @NonNull LinearLayout lltvGiftCatalogTitle, @NonNull TextView title,
      @NonNull TextView totalDivider, @NonNull EditText tvBeneficiary,
      @NonNull TextView tvDeliveryAddressSelected, @NonNull TextView tvDeliveryAddressTitle,
      @NonNull TextView tvDeliveryDisclaimer, @NonNull TextView tvDeliveryPrice,
      @NonNull TextView tvDescription, @NonNull TextView tvEmail,
      @NonNull TextView tvGiftCatalogTitle, @NonNull TextView tvGiftTitle, @NonNull TextView tvMsg,
      @NonNull TextView tvPaymentMethodSelected, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvPromoCodeSelected, @NonNull TextView tvPromoCodeTitle,
      @NonNull TextView tvServiceName, @NonNull TextView tvServicePrice,
      @NonNull TextView tvSubtotalPrice, @NonNull TextView tvSubtotalTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvToName, @NonNull TextView tvTotalAmount,
      @NonNull View viewAddressSeparator, @NonNull View viewGiftSeparator,
      @NonNull View viewPaymentSeparator, @NonNull View viewPromoSeparator) {
    // No null checks here, because bind has already rejected any missing view before calling this
    // constructor.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMercadoPago = btnMercadoPago;
    this.btnStripeCheckout = btnStripeCheckout;
    this.btnWompiCheckout = btnWompiCheckout;
    this.containerDelivery = containerDelivery;
    this.containerDeliveryAddress = containerDeliveryAddress;
    this.containerGiftCatalog = containerGiftCatalog;
    this.containerGiftReceiver = containerGiftReceiver;
    this.containerGiftSelected = containerGiftSelected;
    this.containerImage = containerImage;
    this.containerPaymentMethod = containerPaymentMethod;
    this.containerPaymentMethodSelected = containerPaymentMethodSelected;
    this.containerPrice = containerPrice;
    this.containerPromoCode = containerPromoCode;
    this.containerService = containerService;
    this.ivBrand = ivBrand;
    this.ivImage = ivImage;
    this.ivPhysicalCheckbox = ivPhysicalCheckbox;
    this.lltvGiftCatalogTitle = lltvGiftCatalogTitle;
    this.title = title;
    this.totalDivider = totalDivider;
    this.tvBeneficiary = tvBeneficiary;
    this.tvDeliveryAddressSelected = tvDeliveryAddressSelected;
    this.tvDeliveryAddressTitle = tvDeliveryAddressTitle;
    this.tvDeliveryDisclaimer = tvDeliveryDisclaimer;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvGiftCatalogTitle = tvGiftCatalogTitle;
    this.tvGiftTitle = tvGiftTitle;
    this.tvMsg = tvMsg;
    this.tvPaymentMethodSelected = tvPaymentMethodSelected;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPromoCodeSelected = tvPromoCodeSelected;
    this.tvPromoCodeTitle = tvPromoCodeTitle;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
    this.tvSubtotalPrice = tvSubtotalPrice;
    this.tvSubtotalTitle = tvSubtotalTitle;
    this.tvTitle = tvTitle;
    this.tvToName = tvToName;
    this.tvTotalAmount = tvTotalAmount;
    this.viewAddressSeparator = viewAddressSeparator;
    this.viewGiftSeparator = viewGiftSeparator;
    this.viewPaymentSeparator = viewPaymentSeparator;
    this.viewPromoSeparator = viewPromoSeparator;
  }

  /**
   * Returns the same view that was passed to bind, which is the layout's own root, not the parent
   * it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from the XML get no parent to
   * resolve against, and the returned view is left detached.
   */
  @NonNull
  public static FragmentBookGiftResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookGiftResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // while parent still lets the root's layout_ attributes become layout params; attaching
    // through inflate would hand parent to bind and break its RelativeLayout cast.
    View root = inflater.inflate(R.layout.fragment_book_gift_resume, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only one made by inflate; rootView must
   * contain every id below, which are checked in the same order as the fields.
   */
  @NonNull
  public static FragmentBookGiftResumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was
    // missing; for example, if btnConfirm is found but btnMercadoPago is not, the block exits with
    // id equal to R.id.btnMercadoPago and no later ids are tried.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById is generic, so the declared variable type decides the cast; if the
      // element with this id has another class, this assignment throws ClassCastException instead
      // of being reported as missing.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMercadoPago;
      AppCompatButton btnMercadoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnMercadoPago == null) {
        break missingId;
      }

      id = R.id.btnStripeCheckout;
      AppCompatButton btnStripeCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnStripeCheckout == null) {
        break missingId;
      }

      id = R.id.btnWompiCheckout;
      AppCompatButton btnWompiCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnWompiCheckout == null) {
        break missingId;
      }

      id = R.id.containerDelivery;
      LinearLayoutCompat containerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.containerDeliveryAddress;
      LinearLayoutCompat containerDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.containerGiftCatalog;
      RelativeLayout containerGiftCatalog = ViewBindings.findChildViewById(rootView, id);
      if (containerGiftCatalog == null) {
        break missingId;
      }

      id = R.id.containerGiftReceiver;
      LinearLayoutCompat containerGiftReceiver = ViewBindings.findChildViewById(rootView, id);
      if (containerGiftReceiver == null) {
        break missingId;
      }

      id = R.id.containerGiftSelected;
      RelativeLayout containerGiftSelected = ViewBindings.findChildViewById(rootView, id);
      if (containerGiftSelected == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel case; the lookup goes through
      // the R constant, so renaming the id in the layout means changing this line, not the field.
      id = R.id.container_image;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.containerPaymentMethod;
      LinearLayoutCompat containerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.containerPaymentMethodSelected;
      RelativeLayout containerPaymentMethodSelected = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentMethodSelected == null) {
        break missingId;
      }

      id = R.id.containerPrice;
      RelativeLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrice == null) {
        break missingId;
      }

      id = R.id.containerPromoCode;
      LinearLayoutCompat containerPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (containerPromoCode == null) {
        break missingId;
      }

      id = R.id.containerService;
      LinearLayoutCompat containerService = ViewBindings.findChildViewById(rootView, id);
      if (containerService == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      AppCompatImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPhysicalCheckbox;
      ImageView ivPhysicalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysicalCheckbox == null) {
        break missingId;
      }

      id = R.id.lltvGiftCatalogTitle;
      LinearLayout lltvGiftCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (lltvGiftCatalogTitle == null) {
        break missingId;
      }

      // R.id.title and R.id.tvTitle, looked up later, are separate ids bound to separate fields.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalDivider;
      TextView totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      id = R.id.tvBeneficiary;
      EditText tvBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficiary == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressSelected;
      TextView tvDeliveryAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressSelected == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressTitle;
      TextView tvDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDisclaimer;
      TextView tvDeliveryDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDeliveryPrice;
      TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGiftCatalogTitle;
      TextView tvGiftCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCatalogTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodSelected;
      TextView tvPaymentMethodSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodSelected == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeSelected;
      TextView tvPromoCodeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeSelected == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeTitle;
      TextView tvPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tvSubtotalPrice;
      TextView tvSubtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalPrice == null) {
        break missingId;
      }

      id = R.id.tvSubtotalTitle;
      TextView tvSubtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToName;
      TextView tvToName = ViewBindings.findChildViewById(rootView, id);
      if (tvToName == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.viewAddressSeparator;
      View viewAddressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressSeparator == null) {
        break missingId;
      }

      id = R.id.viewGiftSeparator;
      View viewGiftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftSeparator == null) {
        break missingId;
      }

      id = R.id.viewPaymentSeparator;
      View viewPaymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSeparator == null) {
        break missingId;
      }

      // Last lookup; getting past it means every one of the 48 child views was found.
      id = R.id.viewPromoSeparator;
      View viewPromoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPromoSeparator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is never reported as missing; a root of the
      // wrong class fails here only after all child lookups have passed.
      return new FragmentBookGiftResumeBinding((RelativeLayout) rootView, btnConfirm,
          btnMercadoPago, btnStripeCheckout, btnWompiCheckout, containerDelivery,
          containerDeliveryAddress, containerGiftCatalog, containerGiftReceiver,
          containerGiftSelected, containerImage, containerPaymentMethod,
          containerPaymentMethodSelected, containerPrice, containerPromoCode, containerService,
          ivBrand, ivImage, ivPhysicalCheckbox, lltvGiftCatalogTitle, title, totalDivider,
          tvBeneficiary, tvDeliveryAddressSelected, tvDeliveryAddressTitle, tvDeliveryDisclaimer,
          tvDeliveryPrice, tvDescription, tvEmail, tvGiftCatalogTitle, tvGiftTitle, tvMsg,
          tvPaymentMethodSelected, tvPaymentMethodTitle, tvPrice, tvPriceTitle,
          tvPromoCodeSelected, tvPromoCodeTitle, tvServiceName, tvServicePrice, tvSubtotalPrice,
          tvSubtotalTitle, tvTitle, tvToName, tvTotalAmount, viewAddressSeparator,
          viewGiftSeparator, viewPaymentSeparator, viewPromoSeparator);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // the integer into a name of the form package:id/entry, such as one ending in
    // id/btnMercadoPago in the example above, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException when the binding is created, so a layout mismatch surfaces at
    // that point rather than on first field access, and handlers for other exception types do not
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
