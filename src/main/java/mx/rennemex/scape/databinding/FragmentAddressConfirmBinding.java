/*
 * Holds direct references to the views of the fragment_address_confirm layout: one save Button,
 * ten AppCompatEditText fields, a type Spinner and ten TextViews, all under a RelativeLayout root.
 * The constructor is private, so an instance comes only from bind, either called directly on an
 * inflated view or reached through one of the two inflate overloads. bind looks up each of the 22
 * child ids in a fixed order and either returns a fully populated binding or throws. All fields
 * are final, so one binding always describes the single view tree it was built from, and a new
 * inflate or bind call yields a separate object.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentAddressConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveAddress;

  @NonNull
  public final AppCompatEditText fieldCity;

  @NonNull
  public final AppCompatEditText fieldCountry;

  @NonNull
  public final AppCompatEditText fieldDeliveryToName;

  @NonNull
  public final AppCompatEditText fieldInterior;

  @NonNull
  public final AppCompatEditText fieldParking;

  @NonNull
  public final AppCompatEditText fieldPostalCode;

  @NonNull
  public final AppCompatEditText fieldReferences;

  @NonNull
  public final AppCompatEditText fieldState;

  @NonNull
  public final AppCompatEditText fieldStreet;

  @NonNull
  public final AppCompatEditText fieldSuburb;

  /**
   * Bound exactly as found in the layout; this class sets no adapter, entries or selection on the
   * Spinner.
   */
  @NonNull
  public final Spinner spnType;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvDeliveryToName;

  @NonNull
  public final TextView txtvCity;

  @NonNull
  public final TextView txtvInterior;

  @NonNull
  public final TextView txtvParking;

  @NonNull
  public final TextView txtvPostalCode;

  @NonNull
  public final TextView txtvReferences;

  @NonNull
  public final TextView txtvState;

  @NonNull
  public final TextView txtvStreet;

  @NonNull
  public final TextView txtvSuburb;

  /**
   * Stores its arguments as given without checking them, relying on the null checks bind made
   * before calling it.
   */
  private FragmentAddressConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveAddress, @NonNull AppCompatEditText fieldCity,
      @NonNull AppCompatEditText fieldCountry, @NonNull AppCompatEditText fieldDeliveryToName,
      @NonNull AppCompatEditText fieldInterior, @NonNull AppCompatEditText fieldParking,
      @NonNull AppCompatEditText fieldPostalCode, @NonNull AppCompatEditText fieldReferences,
      @NonNull AppCompatEditText fieldState, @NonNull AppCompatEditText fieldStreet,
      @NonNull AppCompatEditText fieldSuburb, @NonNull Spinner spnType,
      @NonNull TextView tvAddressType, @NonNull TextView tvDeliveryToName,
      @NonNull TextView txtvCity, @NonNull TextView txtvInterior, @NonNull TextView txtvParking,
      @NonNull TextView txtvPostalCode, @NonNull TextView txtvReferences,
      @NonNull TextView txtvState, @NonNull TextView txtvStreet, @NonNull TextView txtvSuburb) {
    this.rootView = rootView;
    this.btnSaveAddress = btnSaveAddress;
    this.fieldCity = fieldCity;
    this.fieldCountry = fieldCountry;
    this.fieldDeliveryToName = fieldDeliveryToName;
    this.fieldInterior = fieldInterior;
    this.fieldParking = fieldParking;
    this.fieldPostalCode = fieldPostalCode;
    this.fieldReferences = fieldReferences;
    this.fieldState = fieldState;
    this.fieldStreet = fieldStreet;
    this.fieldSuburb = fieldSuburb;
    this.spnType = spnType;
    this.tvAddressType = tvAddressType;
    this.tvDeliveryToName = tvDeliveryToName;
    this.txtvCity = txtvCity;
    this.txtvInterior = txtvInterior;
    this.txtvParking = txtvParking;
    this.txtvPostalCode = txtvPostalCode;
    this.txtvReferences = txtvReferences;
    this.txtvState = txtvState;
    this.txtvStreet = txtvStreet;
    this.txtvSuburb = txtvSuburb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the layout_
   * attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentAddressConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching: with true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong tree. The parent is still
    // passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_address_confirm, parent, false);
    // When attachToParent is true the parent is dereferenced, so a non-null parent is needed in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if btnSaveAddress is found but fieldCity is not, id holds R.id.fieldCity when the
   * block is left, and the exception names that resource.
   */
  @NonNull
  public static FragmentAddressConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Each failed check breaks out of this labelled block to the throw below; only the path on
    // which all 22 lookups succeed reaches the return.
    missingId: {
      id = R.id.btnSaveAddress;
      // The generic result type is taken from the assignment, so a view with this id but of a
      // different class fails with ClassCastException here rather than returning null.
      Button btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      id = R.id.fieldCity;
      AppCompatEditText fieldCity = ViewBindings.findChildViewById(rootView, id);
      if (fieldCity == null) {
        break missingId;
      }

      id = R.id.fieldCountry;
      AppCompatEditText fieldCountry = ViewBindings.findChildViewById(rootView, id);
      if (fieldCountry == null) {
        break missingId;
      }

      id = R.id.fieldDeliveryToName;
      AppCompatEditText fieldDeliveryToName = ViewBindings.findChildViewById(rootView, id);
      if (fieldDeliveryToName == null) {
        break missingId;
      }

      id = R.id.fieldInterior;
      AppCompatEditText fieldInterior = ViewBindings.findChildViewById(rootView, id);
      if (fieldInterior == null) {
        break missingId;
      }

      id = R.id.fieldParking;
      AppCompatEditText fieldParking = ViewBindings.findChildViewById(rootView, id);
      if (fieldParking == null) {
        break missingId;
      }

      id = R.id.fieldPostalCode;
      AppCompatEditText fieldPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fieldPostalCode == null) {
        break missingId;
      }

      id = R.id.fieldReferences;
      AppCompatEditText fieldReferences = ViewBindings.findChildViewById(rootView, id);
      if (fieldReferences == null) {
        break missingId;
      }

      id = R.id.fieldState;
      AppCompatEditText fieldState = ViewBindings.findChildViewById(rootView, id);
      if (fieldState == null) {
        break missingId;
      }

      id = R.id.fieldStreet;
      AppCompatEditText fieldStreet = ViewBindings.findChildViewById(rootView, id);
      if (fieldStreet == null) {
        break missingId;
      }

      id = R.id.fieldSuburb;
      AppCompatEditText fieldSuburb = ViewBindings.findChildViewById(rootView, id);
      if (fieldSuburb == null) {
        break missingId;
      }

      id = R.id.spnType;
      Spinner spnType = ViewBindings.findChildViewById(rootView, id);
      if (spnType == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvDeliveryToName;
      TextView tvDeliveryToName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryToName == null) {
        break missingId;
      }

      id = R.id.txtvCity;
      TextView txtvCity = ViewBindings.findChildViewById(rootView, id);
      if (txtvCity == null) {
        break missingId;
      }

      id = R.id.txtvInterior;
      TextView txtvInterior = ViewBindings.findChildViewById(rootView, id);
      if (txtvInterior == null) {
        break missingId;
      }

      id = R.id.txtvParking;
      TextView txtvParking = ViewBindings.findChildViewById(rootView, id);
      if (txtvParking == null) {
        break missingId;
      }

      id = R.id.txtvPostalCode;
      TextView txtvPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (txtvPostalCode == null) {
        break missingId;
      }

      id = R.id.txtvReferences;
      TextView txtvReferences = ViewBindings.findChildViewById(rootView, id);
      if (txtvReferences == null) {
        break missingId;
      }

      id = R.id.txtvState;
      TextView txtvState = ViewBindings.findChildViewById(rootView, id);
      if (txtvState == null) {
        break missingId;
      }

      id = R.id.txtvStreet;
      TextView txtvStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtvStreet == null) {
        break missingId;
      }

      id = R.id.txtvSuburb;
      TextView txtvSuburb = ViewBindings.findChildViewById(rootView, id);
      if (txtvSuburb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after every
      // child was found.
      return new FragmentAddressConfirmBinding((RelativeLayout) rootView, btnSaveAddress, fieldCity,
          fieldCountry, fieldDeliveryToName, fieldInterior, fieldParking, fieldPostalCode,
          fieldReferences, fieldState, fieldStreet, fieldSuburb, spnType, tvAddressType,
          tvDeliveryToName, txtvCity, txtvInterior, txtvParking, txtvPostalCode, txtvReferences,
          txtvState, txtvStreet, txtvSuburb);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it needs rootView's Resources to resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
