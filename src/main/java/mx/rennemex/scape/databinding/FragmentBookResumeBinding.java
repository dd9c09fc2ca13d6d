/*
 * Binds the fragment_book_resume layout to typed fields, so callers reach its views without
 * repeating id lookups. Control enters through one of the two inflate methods, which build the
 * view tree and pass its root to bind, or through bind directly when the tree already exists. bind
 * looks up 74 child ids in a fixed order and stops at the first one that is absent. Only when all
 * of them are found does it call the private constructor, which stores each view in a final field.
 * getRoot then returns the RelativeLayout that bind received, so the binding and the tree it wraps
 * stay paired for their whole life.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

/**
 * Instances can only come from bind, because the constructor is private. So every public field
 * holds a view that bind found and checked to be non-null, and none of them can be reassigned,
 * because all are final.
 */
public final class FragmentBookResumeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after the cast to RelativeLayout. It is private and reachable
   * only through getRoot. It is the tree in which every public field below was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets neither an adapter nor a layout manager on this list or on the two RecyclerView
   * fields after it, so the caller must attach both before any items can appear.
   */
  @NonNull
  public final RecyclerView Addons1RecyclerView;

  @NonNull
  public final RecyclerView Addons2RecyclerView;

  @NonNull
  public final RecyclerView AddonsManRecyclerView;

  @NonNull
  public final TextView btnAddAddon;

  @NonNull
  public final TextView btnAddAddon2;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatButton btnMercadoPago;

  /**
   * Unlike the three AppCompatButton fields around it, this one is typed AppCompatImageButton,
   * which extends ImageView rather than TextView. TextView text setters are therefore not
   * available on it through this field.
   */
  @NonNull
  public final AppCompatImageButton btnPaypal;

  @NonNull
  public final AppCompatButton btnStripeCheckout;

  @NonNull
  public final AppCompatButton btnWompiCheckout;

  @NonNull
  public final LinearLayout containerAdddons;

  @NonNull
  public final RelativeLayout containerAddress;

  /**
   * LinearLayoutCompat is a separate class from the framework LinearLayout used by
   * containerAdddons, llAddons1 and llAddons2. Neither type can be assigned to the other, so the
   * view at this id must be a LinearLayoutCompat or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat containerBtnConfirm;

  @NonNull
  public final RelativeLayout containerComment;

  @NonNull
  public final RelativeLayout containerCreditCard;

  @NonNull
  public final RelativeLayout containerDate;

  @NonNull
  public final RelativeLayout containerGiftCertificate;

  @NonNull
  public final RelativeLayout containerPaymentMethod;

  @NonNull
  public final RelativeLayout containerPromoCode;

  @NonNull
  public final RelativeLayout containerService1;

  @NonNull
  public final RelativeLayout containerService2;

  @NonNull
  public final RelativeLayout containerTime;

  @NonNull
  public final ConstraintLayout containerWallet;

  /**
   * Typed as plain ImageView, unlike the iv fields below. Its lookup therefore accepts any
   * ImageView subclass, AppCompatImageView included.
   */
  @NonNull
  public final ImageView imvService1;

  @NonNull
  public final ImageView imvService2;

  /**
   * Requires an AppCompatImageView at this id. A plain ImageView in the layout would fail the cast
   * in bind, even though imvService1 and imvService2 would accept one.
   */
  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivBrand;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final AppCompatImageView ivPromoCodeIcon;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final AppCompatImageView ivWalletCheckbox;

  @NonNull
  public final LinearLayout llAddons1;

  @NonNull
  public final LinearLayout llAddons2;

  @NonNull
  public final TextView tvAddonsName;

  @NonNull
  public final TextView tvAddonsName2;

  @NonNull
  public final TextView tvAddonsValue;

  @NonNull
  public final TextView tvAddonsValue2;

  @NonNull
  public final TextView tvAddressFirstLine;

  @NonNull
  public final TextView tvAddressSecondLine;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountAddons;

  @NonNull
  public final TextView tvAmountAddons2;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCommentValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateAndTimeTitle;

  @NonNull
  public final TextView tvDateSubtitle;

  @NonNull
  public final TextView tvGiftCertificate;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPromoName;

  @NonNull
  public final TextView tvPromoValue;

  @NonNull
  public final TextView tvServiceDiscount;

  @NonNull
  public final TextView tvServiceName1;

  @NonNull
  public final TextView tvServiceName2;

  @NonNull
  public final TextView tvServiceType1;

  @NonNull
  public final TextView tvServiceType2;

  @NonNull
  public final TextView tvSubtotalTitle;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSubtitle;

  @NonNull
  public final TextView tvTitleAddons;

  @NonNull
  public final TextView tvTitleAddons2;

  @NonNull
  public final TextView tvTitleService;

  @NonNull
  public final TextView tvTotalAmountTitle;

  @NonNull
  public final TextView tvTotalAmountValue;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final View viewGiftSeparator;

  @NonNull
  public final View viewPriceSeparator;

  /**
   * Takes the root plus 74 views and copies each into the field of the same name. Many parameters
   * share the type TextView, so two swapped arguments in the call from bind would still compile
   * but would point each field at the other's view. The argument list in bind must keep this
   * parameter order.
   */
  private FragmentBookResumeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView Addons1RecyclerView, @NonNull RecyclerView Addons2RecyclerView,
      @NonNull RecyclerView AddonsManRecyclerView, @NonNull TextView btnAddAddon,
      @NonNull TextView btnAddAddon2, @NonNull Button btnConfirm,
      @NonNull AppCompatButton btnMercadoPago, @NonNull AppCompatImageButton btnPaypal,
      @NonNull AppCompatButton btnStripeCheckout, @NonNull AppCompatButton btnWompiCheckout,
      @NonNull LinearLayout containerAdddons, @NonNull RelativeLayout containerAddress,
      @NonNull LinearLayoutCompat containerBtnConfirm, @NonNull RelativeLayout containerComment,
      @NonNull RelativeLayout containerCreditCard, @NonNull RelativeLayout containerDate,
      @NonNull RelativeLayout containerGiftCertificate,
      @NonNull RelativeLayout containerPaymentMethod, @NonNull RelativeLayout containerPromoCode,
      @NonNull RelativeLayout containerService1, @NonNull RelativeLayout containerService2,
      @NonNull RelativeLayout containerTime, @NonNull ConstraintLayout containerWallet,
      @NonNull ImageView imvService1, @NonNull ImageView imvService2,
      @NonNull AppCompatImageView ivAddress, @NonNull AppCompatImageView ivBrand,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull AppCompatImageView ivPromoCodeIcon, @NonNull AppCompatImageView ivWallet,
      @NonNull AppCompatImageView ivWalletCheckbox, @NonNull LinearLayout llAddons1,
      @NonNull LinearLayout llAddons2, @NonNull TextView tvAddonsName,
      @NonNull TextView tvAddonsName2, @NonNull TextView tvAddonsValue,
      @NonNull TextView tvAddonsValue2, @NonNull TextView tvAddressFirstLine,
      @NonNull TextView tvAddressSecondLine, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountAddons,
      @NonNull TextView tvAmountAddons2, @NonNull TextView tvCard, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvCommentValue, @NonNull TextView tvDate,
      @NonNull TextView tvDateAndTimeTitle, @NonNull TextView tvDateSubtitle,
      @NonNull TextView tvGiftCertificate, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvPromoName,
      @NonNull TextView tvPromoValue, @NonNull TextView tvServiceDiscount,
      @NonNull TextView tvServiceName1, @NonNull TextView tvServiceName2,
      @NonNull TextView tvServiceType1, @NonNull TextView tvServiceType2,
      @NonNull TextView tvSubtotalTitle, @NonNull TextView tvSubtotalValue,
      @NonNull TextView tvTime, @NonNull TextView tvTimeSubtitle, @NonNull TextView tvTitleAddons,
      @NonNull TextView tvTitleAddons2, @NonNull TextView tvTitleService,
      @NonNull TextView tvTotalAmountTitle, @NonNull TextView tvTotalAmountValue,
      @NonNull TextView tvWalletBalance, @NonNull TextView tvWalletTitle,
      @NonNull View viewGiftSeparator, @NonNull View viewPriceSeparator) {
    // No null check runs here. The non-null state of each argument is established by bind before
    // the call; @NonNull only annotates it and enforces nothing at runtime.
    this.rootView = rootView;
    this.Addons1RecyclerView = Addons1RecyclerView;
    this.Addons2RecyclerView = Addons2RecyclerView;
    this.AddonsManRecyclerView = AddonsManRecyclerView;
    this.btnAddAddon = btnAddAddon;
    this.btnAddAddon2 = btnAddAddon2;
    this.btnConfirm = btnConfirm;
    this.btnMercadoPago = btnMercadoPago;
    this.btnPaypal = btnPaypal;
    this.btnStripeCheckout = btnStripeCheckout;
    this.btnWompiCheckout = btnWompiCheckout;
    this.containerAdddons = containerAdddons;
    this.containerAddress = containerAddress;
    this.containerBtnConfirm = containerBtnConfirm;
    this.containerComment = containerComment;
    this.containerCreditCard = containerCreditCard;
    this.containerDate = containerDate;
    this.containerGiftCertificate = containerGiftCertificate;
    this.containerPaymentMethod = containerPaymentMethod;
    this.containerPromoCode = containerPromoCode;
    this.containerService1 = containerService1;
    this.containerService2 = containerService2;
    this.containerTime = containerTime;
    this.containerWallet = containerWallet;
    this.imvService1 = imvService1;
    this.imvService2 = imvService2;
    this.ivAddress = ivAddress;
    this.ivBrand = ivBrand;
    this.ivComment = ivComment;
    this.ivGiftIcon = ivGiftIcon;
    this.ivPromoCodeIcon = ivPromoCodeIcon;
    this.ivWallet = ivWallet;
    this.ivWalletCheckbox = ivWalletCheckbox;
    this.llAddons1 = llAddons1;
    this.llAddons2 = llAddons2;
    this.tvAddonsName = tvAddonsName;
    this.tvAddonsName2 = tvAddonsName2;
    this.tvAddonsValue = tvAddonsValue;
    this.tvAddonsValue2 = tvAddonsValue2;
    this.tvAddressFirstLine = tvAddressFirstLine;
    this.tvAddressSecondLine = tvAddressSecondLine;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAmount = tvAmount;
    this.tvAmountAddons = tvAmountAddons;
    this.tvAmountAddons2 = tvAmountAddons2;
    this.tvCard = tvCard;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentValue = tvCommentValue;
    this.tvDate = tvDate;
    this.tvDateAndTimeTitle = tvDateAndTimeTitle;
    this.tvDateSubtitle = tvDateSubtitle;
    this.tvGiftCertificate = tvGiftCertificate;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPromoName = tvPromoName;
    this.tvPromoValue = tvPromoValue;
    this.tvServiceDiscount = tvServiceDiscount;
    this.tvServiceName1 = tvServiceName1;
    this.tvServiceName2 = tvServiceName2;
    this.tvServiceType1 = tvServiceType1;
    this.tvServiceType2 = tvServiceType2;
    this.tvSubtotalTitle = tvSubtotalTitle;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvTime = tvTime;
    this.tvTimeSubtitle = tvTimeSubtitle;
    this.tvTitleAddons = tvTitleAddons;
    this.tvTitleAddons2 = tvTitleAddons2;
    this.tvTitleService = tvTitleService;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletTitle = tvWalletTitle;
    this.viewGiftSeparator = viewGiftSeparator;
    this.viewPriceSeparator = viewPriceSeparator;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout through the override's narrower
   * return type. After either inflate method it is the inflated layout root, never the parent
   * ViewGroup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned tree therefore has no
   * parent, and the root's layout parameters are not resolved against any container. It stays
   * detached until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentBookResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When it is false, parent may be null; if given, it only lets the inflater create layout
   * parameters suited to that container.
   */
  @NonNull
  public static FragmentBookResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, whatever attachToParent says. With true,
    // LayoutInflater.inflate returns parent instead of the inflated root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build the root's
    // layout parameters from the XML.
    View root = inflater.inflate(R.layout.fragment_book_resume, parent, false);
    if (attachToParent) {
      // The root is added after inflation, as the last child of parent. root is still the inflated
      // view, so bind and getRoot() see it rather than parent.
      parent.addView(root);
    }
    // bind runs on the inflated root in both branches, so the lookups see the same tree whether or
    // not it was attached.
    return bind(root);
  }

  /**
   * Requires rootView to contain every id listed below and, for construction to succeed, to be a
   * RelativeLayout. The tree may come from the inflate methods or from any other inflation of the
   * same layout. If any id is absent, the method ends with the exception thrown after the labelled
   * block instead of returning.
   */
  @NonNull
  public static FragmentBookResumeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found leaves the block and is reported below.
    int id;
    // id is declared before this labelled block so that, after a break, it still holds the id of
    // the lookup that failed. The block's only normal exit is the return at its end, so the code
    // after the block runs only after a break.
    missingId: {
      // Lookups run in the order written, which is the field order. When several ids are absent,
      // only the first in this order is reported. For example, with both btnConfirm and tvTime
      // missing, the message names btnConfirm, whose lookup comes earlier.
      id = R.id.Addons1RecyclerView;
      // findChildViewById is generic, so its result type is inferred from the local variable. A
      // view of an unrelated class at this id throws ClassCastException on this assignment and
      // never reaches the null check.
      RecyclerView Addons1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (Addons1RecyclerView == null) {
        break missingId;
      }

      // Each step repeats one pattern: store the id, look it up, then test for null. Storing the
      // id before the lookup is what lets the message after the block name the view that was
      // missing.
      id = R.id.Addons2RecyclerView;
      RecyclerView Addons2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (Addons2RecyclerView == null) {
        break missingId;
      }

      id = R.id.AddonsManRecyclerView;
      RecyclerView AddonsManRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (AddonsManRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnAddAddon;
      TextView btnAddAddon = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon == null) {
        break missingId;
      }

      id = R.id.btnAddAddon2;
      TextView btnAddAddon2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon2 == null) {
        break missingId;
      }

      // Because the local is a Button, the layout view at R.id.btnConfirm must be a Button or a
      // subclass of it. The field and the constructor parameter use the same type, so changing
      // that view's class means changing all three together.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMercadoPago;
      AppCompatButton btnMercadoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnMercadoPago == null) {
        break missingId;
      }

      id = R.id.btnPaypal;
      AppCompatImageButton btnPaypal = ViewBindings.findChildViewById(rootView, id);
      if (btnPaypal == null) {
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

      // The id must be spelled exactly as R.id.containerAdddons, triple d included. Renaming it in
      // the layout alone removes this R.id constant, and this reference stops compiling.
      id = R.id.containerAdddons;
      LinearLayout containerAdddons = ViewBindings.findChildViewById(rootView, id);
      if (containerAdddons == null) {
        break missingId;
      }

      id = R.id.containerAddress;
      RelativeLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.containerBtnConfirm;
      LinearLayoutCompat containerBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnConfirm == null) {
        break missingId;
      }

      id = R.id.containerComment;
      RelativeLayout containerComment = ViewBindings.findChildViewById(rootView, id);
      if (containerComment == null) {
        break missingId;
      }

      id = R.id.containerCreditCard;
      RelativeLayout containerCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCreditCard == null) {
        break missingId;
      }

      id = R.id.containerDate;
      RelativeLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.containerGiftCertificate;
      RelativeLayout containerGiftCertificate = ViewBindings.findChildViewById(rootView, id);
      if (containerGiftCertificate == null) {
        break missingId;
      }

      id = R.id.containerPaymentMethod;
      RelativeLayout containerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.containerPromoCode;
      RelativeLayout containerPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (containerPromoCode == null) {
        break missingId;
      }

      id = R.id.containerService1;
      RelativeLayout containerService1 = ViewBindings.findChildViewById(rootView, id);
      if (containerService1 == null) {
        break missingId;
      }

      id = R.id.containerService2;
      RelativeLayout containerService2 = ViewBindings.findChildViewById(rootView, id);
      if (containerService2 == null) {
        break missingId;
      }

      id = R.id.containerTime;
      RelativeLayout containerTime = ViewBindings.findChildViewById(rootView, id);
      if (containerTime == null) {
        break missingId;
      }

      // ConstraintLayout comes from the constraintlayout library, so the view at this id must be
      // that class or a subclass of it for the assignment to hold.
      id = R.id.containerWallet;
      ConstraintLayout containerWallet = ViewBindings.findChildViewById(rootView, id);
      if (containerWallet == null) {
        break missingId;
      }

      id = R.id.imvService1;
      ImageView imvService1 = ViewBindings.findChildViewById(rootView, id);
      if (imvService1 == null) {
        break missingId;
      }

      id = R.id.imvService2;
      ImageView imvService2 = ViewBindings.findChildViewById(rootView, id);
      if (imvService2 == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      AppCompatImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivComment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivPromoCodeIcon;
      AppCompatImageView ivPromoCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCodeIcon == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ivWalletCheckbox;
      AppCompatImageView ivWalletCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletCheckbox == null) {
        break missingId;
      }

      // A framework LinearLayout local, so a LinearLayoutCompat at this id would fail the cast
      // here, as explained for containerBtnConfirm.
      id = R.id.llAddons1;
      LinearLayout llAddons1 = ViewBindings.findChildViewById(rootView, id);
      if (llAddons1 == null) {
        break missingId;
      }

      id = R.id.llAddons2;
      LinearLayout llAddons2 = ViewBindings.findChildViewById(rootView, id);
      if (llAddons2 == null) {
        break missingId;
      }

      id = R.id.tvAddonsName;
      TextView tvAddonsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsName == null) {
        break missingId;
      }

      id = R.id.tvAddonsName2;
      TextView tvAddonsName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsName2 == null) {
        break missingId;
      }

      id = R.id.tvAddonsValue;
      TextView tvAddonsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsValue == null) {
        break missingId;
      }

      id = R.id.tvAddonsValue2;
      TextView tvAddonsValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsValue2 == null) {
        break missingId;
      }

      id = R.id.tvAddressFirstLine;
      TextView tvAddressFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFirstLine == null) {
        break missingId;
      }

      id = R.id.tvAddressSecondLine;
      TextView tvAddressSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSecondLine == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountAddons;
      TextView tvAmountAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAddons == null) {
        break missingId;
      }

      id = R.id.tvAmountAddons2;
      TextView tvAmountAddons2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAddons2 == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentValue;
      TextView tvCommentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentValue == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateAndTimeTitle;
      TextView tvDateAndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvDateSubtitle;
      TextView tvDateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSubtitle == null) {
        break missingId;
      }

      id = R.id.tvGiftCertificate;
      TextView tvGiftCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCertificate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPromoName;
      TextView tvPromoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoName == null) {
        break missingId;
      }

      id = R.id.tvPromoValue;
      TextView tvPromoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoValue == null) {
        break missingId;
      }

      id = R.id.tvServiceDiscount;
      TextView tvServiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDiscount == null) {
        break missingId;
      }

      id = R.id.tvServiceName1;
      TextView tvServiceName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName1 == null) {
        break missingId;
      }

      id = R.id.tvServiceName2;
      TextView tvServiceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName2 == null) {
        break missingId;
      }

      id = R.id.tvServiceType1;
      TextView tvServiceType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType1 == null) {
        break missingId;
      }

      id = R.id.tvServiceType2;
      TextView tvServiceType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType2 == null) {
        break missingId;
      }

      id = R.id.tvSubtotalTitle;
      TextView tvSubtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtotalValue;
      TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeSubtitle;
      TextView tvTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAddons;
      TextView tvTitleAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddons == null) {
        break missingId;
      }

      id = R.id.tvTitleAddons2;
      TextView tvTitleAddons2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddons2 == null) {
        break missingId;
      }

      id = R.id.tvTitleService;
      TextView tvTitleService = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleService == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountValue;
      TextView tvTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      // View accepts any view class, so this lookup and the next one can fail only when the id is
      // absent, never because of its type.
      id = R.id.viewGiftSeparator;
      View viewGiftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftSeparator == null) {
        break missingId;
      }

      // This is the last of the 74 lookups. If only this id is missing, all 73 lookups before it
      // have already run, and their results are dropped when the block is left.
      id = R.id.viewPriceSeparator;
      View viewPriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so a binding never holds a null view.
      // The root is cast here, after all the lookups, so a root of another class that still holds
      // every id fails with ClassCastException rather than NullPointerException.
      return new FragmentBookResumeBinding((RelativeLayout) rootView, Addons1RecyclerView,
          Addons2RecyclerView, AddonsManRecyclerView, btnAddAddon, btnAddAddon2, btnConfirm,
          btnMercadoPago, btnPaypal, btnStripeCheckout, btnWompiCheckout, containerAdddons,
          containerAddress, containerBtnConfirm, containerComment, containerCreditCard, containerDate,
          containerGiftCertificate, containerPaymentMethod, containerPromoCode, containerService1,
          containerService2, containerTime, containerWallet, imvService1, imvService2, ivAddress,
          ivBrand, ivComment, ivGiftIcon, ivPromoCodeIcon, ivWallet, ivWalletCheckbox, llAddons1,
          llAddons2, tvAddonsName, tvAddonsName2, tvAddonsValue, tvAddonsValue2, tvAddressFirstLine,
          tvAddressSecondLine, tvAddressTitle, tvAmount, tvAmountAddons, tvAmountAddons2, tvCard,
          tvComment, tvCommentTitle, tvCommentValue, tvDate, tvDateAndTimeTitle, tvDateSubtitle,
          tvGiftCertificate, tvPaymentMethodTitle, tvPriceTitle, tvPromoName, tvPromoValue,
          tvServiceDiscount, tvServiceName1, tvServiceName2, tvServiceType1, tvServiceType2,
          tvSubtotalTitle, tvSubtotalValue, tvTime, tvTimeSubtitle, tvTitleAddons, tvTitleAddons2,
          tvTitleService, tvTotalAmountTitle, tvTotalAmountValue, tvWalletBalance, tvWalletTitle,
          viewGiftSeparator, viewPriceSeparator);
    }
    // Runs only after a break, with id set to the id of the failed lookup. getResourceName returns
    // the package:type/entry form. For example, if the first two lookups succeed and
    // AddonsManRecyclerView is absent, the name ends in id/AddonsManRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partial binding. With attachToParent true, the root has already been added to parent by the
    // time this throws, and it stays there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
