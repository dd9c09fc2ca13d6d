/*
 * Gives typed, final references to the 27 child widgets of the single-appointment layout and to
 * its RelativeLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all 27 exist;
 * otherwise it throws, naming the first id it could not find. Each field's declared type is the
 * type bind casts the found view to, so the widget classes in the layout must match these types.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

@SuppressWarnings("unused")
public final class FragmentSingleAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Declared as TextView rather than Button. bind looks it up as a TextView, so the layout may
   * hold a TextView or any subclass of it, Button included.
   */
  @NonNull
  public final TextView btnAddAddon1;

  @NonNull
  public final TextView btnAddAddon2;

  /**
   * Declared as ImageView, so the widget with this id must be an ImageView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnChat;

  /**
   * Requires the view found at runtime to be an AppCompatImageView instance; a plain ImageView
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivAvatar1;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llExtrasList1;

  @NonNull
  public final LinearLayout llExtrasList2;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLine;

  /**
   * Fields ending in 1 and 2 come in pairs with separate ids. bind requires both members of every
   * pair, so removing either one from the layout makes binding fail.
   */
  @NonNull
  public final LinearLayout loAddons1;

  @NonNull
  public final LinearLayout loAddons2;

  @NonNull
  public final LinearLayout loTherapist1;

  @NonNull
  public final LinearLayout loTherapist2;

  @NonNull
  public final LinearLayout loTimeline;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExtrasTitle1;

  @NonNull
  public final TextView tvExtrasTitle2;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTherapistName1;

  @NonNull
  public final TextView tvTherapistName2;

  @NonNull
  public final TextView tvTherapistStatus1;

  @NonNull
  public final TextView tvTherapistStatus2;

  /**
   * Takes the children in the same order bind finds them. Adding a view means adding a field here,
   * a parameter in this list, a lookup in bind, and an argument at the matching position in bind's
   * return.
   */
  private FragmentSingleAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAction, @NonNull TextView btnAddAddon1, @NonNull TextView btnAddAddon2,
      @NonNull ImageView btnCall, @NonNull ImageView btnChat, @NonNull AppCompatImageView ivAvatar1,
      @NonNull AppCompatImageView ivAvatar2, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llExtrasList1, @NonNull LinearLayout llExtrasList2,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llLine, @NonNull LinearLayout loAddons1,
      @NonNull LinearLayout loAddons2, @NonNull LinearLayout loTherapist1,
      @NonNull LinearLayout loTherapist2, @NonNull LinearLayout loTimeline,
      @NonNull TextView tvDate, @NonNull TextView tvDetail, @NonNull TextView tvExtrasTitle1,
      @NonNull TextView tvExtrasTitle2, @NonNull TextView tvServiceAddress,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvTherapistName1,
      @NonNull TextView tvTherapistName2, @NonNull TextView tvTherapistStatus1,
      @NonNull TextView tvTherapistStatus2) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAddAddon1 = btnAddAddon1;
    this.btnAddAddon2 = btnAddAddon2;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.llActions = llActions;
    this.llExtrasList1 = llExtrasList1;
    this.llExtrasList2 = llExtrasList2;
    this.llInfo = llInfo;
    this.llLine = llLine;
    this.loAddons1 = loAddons1;
    this.loAddons2 = loAddons2;
    this.loTherapist1 = loTherapist1;
    this.loTherapist2 = loTherapist2;
    this.loTimeline = loTimeline;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvExtrasTitle1 = tvExtrasTitle1;
    this.tvExtrasTitle2 = tvExtrasTitle2;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTherapistName1 = tvTherapistName1;
    this.tvTherapistName2 = tvTherapistName2;
    this.tvTherapistStatus1 = tvTherapistStatus1;
    this.tvTherapistStatus2 = tvTherapistStatus2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout_ attributes against the
    // parent's layout parameters. It also returns the inflated root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_single_appointment, parent, false);
    // When attachToParent is true, parent must be non-null. Attaching comes before bind, so a
    // missing child throws only after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      // Each lookup casts the found view to the declared type, so a widget of a different class
      // under this id throws ClassCastException instead of reaching the null check.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAddAddon1;
      TextView btnAddAddon1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon1 == null) {
        break missingId;
      }

      id = R.id.btnAddAddon2;
      TextView btnAddAddon2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon2 == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      AppCompatImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llExtrasList1;
      LinearLayout llExtrasList1 = ViewBindings.findChildViewById(rootView, id);
      if (llExtrasList1 == null) {
        break missingId;
      }

      id = R.id.llExtrasList2;
      LinearLayout llExtrasList2 = ViewBindings.findChildViewById(rootView, id);
      if (llExtrasList2 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.loAddons1;
      LinearLayout loAddons1 = ViewBindings.findChildViewById(rootView, id);
      if (loAddons1 == null) {
        break missingId;
      }

      id = R.id.loAddons2;
      LinearLayout loAddons2 = ViewBindings.findChildViewById(rootView, id);
      if (loAddons2 == null) {
        break missingId;
      }

      id = R.id.loTherapist1;
      LinearLayout loTherapist1 = ViewBindings.findChildViewById(rootView, id);
      if (loTherapist1 == null) {
        break missingId;
      }

      id = R.id.loTherapist2;
      LinearLayout loTherapist2 = ViewBindings.findChildViewById(rootView, id);
      if (loTherapist2 == null) {
        break missingId;
      }

      id = R.id.loTimeline;
      LinearLayout loTimeline = ViewBindings.findChildViewById(rootView, id);
      if (loTimeline == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvExtrasTitle1;
      TextView tvExtrasTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtrasTitle1 == null) {
        break missingId;
      }

      id = R.id.tvExtrasTitle2;
      TextView tvExtrasTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtrasTitle2 == null) {
        break missingId;
      }

      id = R.id.tvServiceAddress;
      TextView tvServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvTherapistName1;
      TextView tvTherapistName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTherapistName1 == null) {
        break missingId;
      }

      id = R.id.tvTherapistName2;
      TextView tvTherapistName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTherapistName2 == null) {
        break missingId;
      }

      id = R.id.tvTherapistStatus1;
      TextView tvTherapistStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTherapistStatus1 == null) {
        break missingId;
      }

      id = R.id.tvTherapistStatus2;
      TextView tvTherapistStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTherapistStatus2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type makes bind
      // throw ClassCastException here.
      return new FragmentSingleAppointmentBinding((RelativeLayout) rootView, btnAction,
          btnAddAddon1, btnAddAddon2, btnCall, btnChat, ivAvatar1, ivAvatar2, llActions,
          llExtrasList1, llExtrasList2, llInfo, llLine, loAddons1, loAddons2, loTherapist1,
          loTherapist2, loTimeline, tvDate, tvDetail, tvExtrasTitle1, tvExtrasTitle2,
          tvServiceAddress, tvServiceTitle, tvTherapistName1, tvTherapistName2, tvTherapistStatus1,
          tvTherapistStatus2);
    }
    // The message uses the package-qualified name, such as mx.rennemex.scape:id/tvDate. If tvDate
    // and tvDetail were both missing, only tvDate is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
