/*
 * Holds typed references to the services screen: a gift text view, a treatments button, three info
 * image buttons and three service rows, all under a RelativeLayout root. The inflate overloads
 * create the layout and pass it to bind, which finds all eight children by id in a fixed order.
 * bind refuses to build a binding when any child is absent, so every public field is non-null once
 * an instance exists.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView despite its name, and bound from the id btn_gift rather than a camel-case
   * id like the other fields.
   */
  @NonNull
  public final TextView btnGift;

  @NonNull
  public final Button btnTreatments;

  @NonNull
  public final AppCompatImageButton ibInfoCouple;

  @NonNull
  public final AppCompatImageButton ibInfoFacial;

  @NonNull
  public final AppCompatImageButton ibInfoSingle;

  @NonNull
  public final LinearLayout loServiceCouple;

  @NonNull
  public final LinearLayout loServiceFacial;

  @NonNull
  public final LinearLayout loServiceSingle;

  /**
   * Private so that instances come only from bind, after every view lookup succeeded.
   */
  private FragmentServicesBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGift,
      @NonNull Button btnTreatments, @NonNull AppCompatImageButton ibInfoCouple,
      @NonNull AppCompatImageButton ibInfoFacial, @NonNull AppCompatImageButton ibInfoSingle,
      @NonNull LinearLayout loServiceCouple, @NonNull LinearLayout loServiceFacial,
      @NonNull LinearLayout loServiceSingle) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.btnTreatments = btnTreatments;
    this.ibInfoCouple = ibInfoCouple;
    this.ibInfoFacial = ibInfoFacial;
    this.ibInfoSingle = ibInfoSingle;
    this.loServiceCouple = loServiceCouple;
    this.loServiceFacial = loServiceFacial;
    this.loServiceSingle = loServiceSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id of the first
    // missing view. For example, if btnTreatments is absent, the lookups for the image buttons and
    // rows never run and the message names btnTreatments.
    missingId: {
      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnTreatments;
      Button btnTreatments = ViewBindings.findChildViewById(rootView, id);
      if (btnTreatments == null) {
        break missingId;
      }

      id = R.id.ibInfoCouple;
      AppCompatImageButton ibInfoCouple = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoCouple == null) {
        break missingId;
      }

      id = R.id.ibInfoFacial;
      AppCompatImageButton ibInfoFacial = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoFacial == null) {
        break missingId;
      }

      id = R.id.ibInfoSingle;
      AppCompatImageButton ibInfoSingle = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoSingle == null) {
        break missingId;
      }

      id = R.id.loServiceCouple;
      LinearLayout loServiceCouple = ViewBindings.findChildViewById(rootView, id);
      if (loServiceCouple == null) {
        break missingId;
      }

      id = R.id.loServiceFacial;
      LinearLayout loServiceFacial = ViewBindings.findChildViewById(rootView, id);
      if (loServiceFacial == null) {
        break missingId;
      }

      id = R.id.loServiceSingle;
      LinearLayout loServiceSingle = ViewBindings.findChildViewById(rootView, id);
      if (loServiceSingle == null) {
        break missingId;
      }

      return new FragmentServicesBinding((RelativeLayout) rootView, btnGift, btnTreatments,
          ibInfoCouple, ibInfoFacial, ibInfoSingle, loServiceCouple, loServiceFacial,
          loServiceSingle);
    }
    // Turns the numeric id into its resource name for the exception text; the NullPointerException
    // signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
