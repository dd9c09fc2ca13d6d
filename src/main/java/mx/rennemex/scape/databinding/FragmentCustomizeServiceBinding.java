/*
 * Holds direct references to the views of the customize-service layout, so code can reach each
 * widget through a final field instead of searching the view tree again. Creation runs one way:
 * either inflate overload loads the layout and hands its root to bind, or a caller with an already
 * inflated root calls bind directly. bind looks up every required ID beneath that root in a fixed
 * order. It stops at the first ID it cannot find and throws with that ID's resource name;
 * otherwise it passes all found views to the private constructor. Two entries are included
 * sub-layouts, kept as their own binding objects rather than as plain views, and no field changes
 * after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

/**
 * Immutable holder for one inflated copy of the layout. A second inflation needs a second
 * instance, because every field points into the specific tree that bind searched.
 */
public final class FragmentCustomizeServiceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name matches R.id.Addons1RecyclerView, which bind uses to fill it. Renaming
   * the field without the layout ID, or the other way round, breaks that pairing.
   */
  @NonNull
  public final RecyclerView Addons1RecyclerView;

  @NonNull
  public final RecyclerView Addons2RecyclerView;

  @NonNull
  public final TextView addonsListTitle;

  @NonNull
  public final TextView addonsListTitle2;

  /**
   * The spelling is kept exactly as the layout ID R.id.bannerAdddons, so the field and the lookup
   * on the same name stay in step.
   */
  @NonNull
  public final ImageView bannerAdddons;

  /**
   * Typed as LinearLayout, not Button. Code that treats it as clickable works on the layout
   * container, unlike btnContinue, which is a real Button.
   */
  @NonNull
  public final LinearLayout btnAddAddon;

  @NonNull
  public final LinearLayout btnAddAddon2;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout containerAdddons;

  @NonNull
  public final LinearLayout containerAdddons2;

  @NonNull
  public final LinearLayout containerAdddonsAddedList;

  @NonNull
  public final LinearLayout containerAdddonsAddedList2;

  /**
   * LinearLayoutCompat is the AndroidX support class, not the platform LinearLayout. A view in the
   * layout with this ID but a different class makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat containerBtnConfirm;

  @NonNull
  public final RelativeLayout containerDuration;

  @NonNull
  public final RelativeLayout containerGenderTherapist1;

  @NonNull
  public final RelativeLayout containerGenderTherapist2;

  @NonNull
  public final LinearLayoutCompat containerLocationsList;

  @NonNull
  public final RelativeLayout containerService1;

  @NonNull
  public final RelativeLayout containerService2;

  @NonNull
  public final RelativeLayout containerServiceType;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final LinearLayout selectorCoupleType;

  @NonNull
  public final LinearLayout selectorDurationOption1;

  @NonNull
  public final LinearLayout selectorDurationOption2;

  @NonNull
  public final LinearLayout selectorDurationOption3;

  @NonNull
  public final LinearLayout selectorGenderBothTherapist1;

  @NonNull
  public final LinearLayout selectorGenderBothTherapist2;

  @NonNull
  public final LinearLayout selectorGenderFemaleTherapist1;

  @NonNull
  public final LinearLayout selectorGenderFemaleTherapist2;

  @NonNull
  public final LinearLayout selectorGenderMaleTherapist1;

  @NonNull
  public final LinearLayout selectorGenderMaleTherapist2;

  @NonNull
  public final LinearLayout selectorSingleType;

  /**
   * Exposes the included separator through its own binding object rather than as a View. Its inner
   * views are reached through that object.
   */
  @NonNull
  public final VerticalSeparatorBinding separatorDurationOption2;

  @NonNull
  public final VerticalSeparatorBinding separatorDurationOption3;

  @NonNull
  public final RecyclerView service1RecyclerView;

  @NonNull
  public final RecyclerView service2RecyclerView;

  @NonNull
  public final TextView tvDurationOption1Title;

  @NonNull
  public final TextView tvDurationOption2Title;

  @NonNull
  public final TextView tvDurationOption3Title;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvGenderTherapist1Title;

  @NonNull
  public final TextView tvGenderTherapist2Title;

  @NonNull
  public final TextView tvPriceOption1Title;

  @NonNull
  public final TextView tvPriceOption2Title;

  @NonNull
  public final TextView tvPriceOption3Title;

  @NonNull
  public final TextView tvService1Title;

  @NonNull
  public final TextView tvService2Title;

  @NonNull
  public final TextView tvServiceTypeTitle;

  @NonNull
  public final TextView txtBtnAddon1;

  @NonNull
  public final TextView txtBtnAddon2;

  @NonNull
  public final TextView txtvGenderBoth1;

  @NonNull
  public final TextView txtvGenderBoth2;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there. Many neighbouring parameters share a type, such as the run of TextViews.
   * Swapping two of them here or in the call at the end of bind still compiles but points fields
   * at the wrong widgets, so the two argument lists must stay in the same order.
   */
  private FragmentCustomizeServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView Addons1RecyclerView, @NonNull RecyclerView Addons2RecyclerView,
      @NonNull TextView addonsListTitle, @NonNull TextView addonsListTitle2,
      @NonNull ImageView bannerAdddons, @NonNull LinearLayout btnAddAddon,
      @NonNull LinearLayout btnAddAddon2, @NonNull Button btnContinue,
      @NonNull LinearLayout containerAdddons, @NonNull LinearLayout containerAdddons2,
      @NonNull LinearLayout containerAdddonsAddedList,
      @NonNull LinearLayout containerAdddonsAddedList2,
      @NonNull LinearLayoutCompat containerBtnConfirm, @NonNull RelativeLayout containerDuration,
      @NonNull RelativeLayout containerGenderTherapist1,
      @NonNull RelativeLayout containerGenderTherapist2,
      @NonNull LinearLayoutCompat containerLocationsList,
      @NonNull RelativeLayout containerService1, @NonNull RelativeLayout containerService2,
      @NonNull RelativeLayout containerServiceType,
      @NonNull RecyclerView locationsRecyclerView, @NonNull LinearLayout selectorCoupleType,
      @NonNull LinearLayout selectorDurationOption1,
      @NonNull LinearLayout selectorDurationOption2,
      @NonNull LinearLayout selectorDurationOption3,
      @NonNull LinearLayout selectorGenderBothTherapist1,
      @NonNull LinearLayout selectorGenderBothTherapist2,
      @NonNull LinearLayout selectorGenderFemaleTherapist1,
      @NonNull LinearLayout selectorGenderFemaleTherapist2,
      @NonNull LinearLayout selectorGenderMaleTherapist1,
      @NonNull LinearLayout selectorGenderMaleTherapist2,
      @NonNull LinearLayout selectorSingleType,
      @NonNull VerticalSeparatorBinding separatorDurationOption2,
      @NonNull VerticalSeparatorBinding separatorDurationOption3,
      @NonNull RecyclerView service1RecyclerView, @NonNull RecyclerView service2RecyclerView,
      @NonNull TextView tvDurationOption1Title, @NonNull TextView tvDurationOption2Title,
      @NonNull TextView tvDurationOption3Title, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvGenderTherapist1Title, @NonNull TextView tvGenderTherapist2Title,
      @NonNull TextView tvPriceOption1Title, @NonNull TextView tvPriceOption2Title,
      @NonNull TextView tvPriceOption3Title, @NonNull TextView tvService1Title,
      @NonNull TextView tvService2Title, @NonNull TextView tvServiceTypeTitle,
      @NonNull TextView txtBtnAddon1, @NonNull TextView txtBtnAddon2,
      @NonNull TextView txtvGenderBoth1, @NonNull TextView txtvGenderBoth2) {
    // Each argument is stored as given, with no checks of its own. The NonNull promises on the
    // fields rest entirely on bind having rejected every null lookup before calling.
    this.rootView = rootView;
    this.Addons1RecyclerView = Addons1RecyclerView;
    this.Addons2RecyclerView = Addons2RecyclerView;
    this.addonsListTitle = addonsListTitle;
    this.addonsListTitle2 = addonsListTitle2;
    this.bannerAdddons = bannerAdddons;
    this.btnAddAddon = btnAddAddon;
    this.btnAddAddon2 = btnAddAddon2;
    this.btnContinue = btnContinue;
    this.containerAdddons = containerAdddons;
    this.containerAdddons2 = containerAdddons2;
    this.containerAdddonsAddedList = containerAdddonsAddedList;
    this.containerAdddonsAddedList2 = containerAdddonsAddedList2;
    this.containerBtnConfirm = containerBtnConfirm;
    this.containerDuration = containerDuration;
    this.containerGenderTherapist1 = containerGenderTherapist1;
    this.containerGenderTherapist2 = containerGenderTherapist2;
    this.containerLocationsList = containerLocationsList;
    this.containerService1 = containerService1;
    this.containerService2 = containerService2;
    this.containerServiceType = containerServiceType;
    this.locationsRecyclerView = locationsRecyclerView;
    this.selectorCoupleType = selectorCoupleType;
    this.selectorDurationOption1 = selectorDurationOption1;
    this.selectorDurationOption2 = selectorDurationOption2;
    this.selectorDurationOption3 = selectorDurationOption3;
    this.selectorGenderBothTherapist1 = selectorGenderBothTherapist1;
    this.selectorGenderBothTherapist2 = selectorGenderBothTherapist2;
    this.selectorGenderFemaleTherapist1 = selectorGenderFemaleTherapist1;
    this.selectorGenderFemaleTherapist2 = selectorGenderFemaleTherapist2;
    this.selectorGenderMaleTherapist1 = selectorGenderMaleTherapist1;
    this.selectorGenderMaleTherapist2 = selectorGenderMaleTherapist2;
    this.selectorSingleType = selectorSingleType;
    // These two receive the binding objects made from the included separator views, not the views
    // bind found. Callers reach the separator's content one level deeper.
    this.separatorDurationOption2 = separatorDurationOption2;
    this.separatorDurationOption3 = separatorDurationOption3;
    this.service1RecyclerView = service1RecyclerView;
    this.service2RecyclerView = service2RecyclerView;
    this.tvDurationOption1Title = tvDurationOption1Title;
    this.tvDurationOption2Title = tvDurationOption2Title;
    this.tvDurationOption3Title = tvDurationOption3Title;
    this.tvDurationTitle = tvDurationTitle;
    this.tvGenderTherapist1Title = tvGenderTherapist1Title;
    this.tvGenderTherapist2Title = tvGenderTherapist2Title;
    this.tvPriceOption1Title = tvPriceOption1Title;
    this.tvPriceOption2Title = tvPriceOption2Title;
    this.tvPriceOption3Title = tvPriceOption3Title;
    this.tvService1Title = tvService1Title;
    this.tvService2Title = tvService2Title;
    this.tvServiceTypeTitle = tvServiceTypeTitle;
    this.txtBtnAddon1 = txtBtnAddon1;
    this.txtBtnAddon2 = txtBtnAddon2;
    this.txtvGenderBoth1 = txtvGenderBoth1;
    this.txtvGenderBoth2 = txtvGenderBoth2;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. Callers therefore get
   * the layout's root type without a cast, and always the same object for this instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The returned root is attached to nothing, so the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static FragmentCustomizeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root element.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the root is added to parent here. A true value with a null
   * parent reaches parent.addView on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentCustomizeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind would then search the parent and cast it
    // to ConstraintLayout. A non-null parent here still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_customize_service, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root as the inflated layout itself, so the addView call changes
      // only where it lives, not what bind receives.
      parent.addView(root);
    }
    // bind searches beneath the inflated root, not the parent. Views with the same IDs elsewhere
    // in the parent therefore cannot be picked up by mistake.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeServiceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message after the block reads it from here.
    int id;
    // Each failed lookup breaks out of this block, skipping the rest. Only a run in which every
    // lookup succeeds reaches the return at its end.
    missingId: {
      id = R.id.Addons1RecyclerView;
      // findChildViewById returns null when no view below rootView carries the ID. Its generic
      // return type lets the result be assigned straight to RecyclerView, so a view with this ID
      // but another class throws ClassCastException at the assignment rather than reaching the
      // null check.
      RecyclerView Addons1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (Addons1RecyclerView == null) {
        break missingId;
      }

      // Lookups run in field order, so when several IDs are absent only the first in this order is
      // reported. With Addons2RecyclerView and btnContinue both missing, the message names
      // Addons2RecyclerView.
      id = R.id.Addons2RecyclerView;
      RecyclerView Addons2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (Addons2RecyclerView == null) {
        break missingId;
      }

      id = R.id.addonsListTitle;
      TextView addonsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonsListTitle == null) {
        break missingId;
      }

      id = R.id.addonsListTitle2;
      TextView addonsListTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (addonsListTitle2 == null) {
        break missingId;
      }

      id = R.id.bannerAdddons;
      ImageView bannerAdddons = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdddons == null) {
        break missingId;
      }

      id = R.id.btnAddAddon;
      LinearLayout btnAddAddon = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon == null) {
        break missingId;
      }

      id = R.id.btnAddAddon2;
      LinearLayout btnAddAddon2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddon2 == null) {
        break missingId;
      }

      // btnContinue is the only lookup typed Button. Any Button subclass in the layout satisfies
      // the assignment.
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.containerAdddons;
      LinearLayout containerAdddons = ViewBindings.findChildViewById(rootView, id);
      if (containerAdddons == null) {
        break missingId;
      }

      id = R.id.containerAdddons2;
      LinearLayout containerAdddons2 = ViewBindings.findChildViewById(rootView, id);
      if (containerAdddons2 == null) {
        break missingId;
      }

      id = R.id.containerAdddonsAddedList;
      LinearLayout containerAdddonsAddedList = ViewBindings.findChildViewById(rootView, id);
      if (containerAdddonsAddedList == null) {
        break missingId;
      }

      id = R.id.containerAdddonsAddedList2;
      LinearLayout containerAdddonsAddedList2 = ViewBindings.findChildViewById(rootView, id);
      if (containerAdddonsAddedList2 == null) {
        break missingId;
      }

      // The target type here is LinearLayoutCompat, so this lookup depends on the layout using
      // that class for the ID.
      id = R.id.containerBtnConfirm;
      LinearLayoutCompat containerBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnConfirm == null) {
        break missingId;
      }

      id = R.id.containerDuration;
      RelativeLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.containerGenderTherapist1;
      RelativeLayout containerGenderTherapist1 = ViewBindings.findChildViewById(rootView, id);
      if (containerGenderTherapist1 == null) {
        break missingId;
      }

      id = R.id.containerGenderTherapist2;
      RelativeLayout containerGenderTherapist2 = ViewBindings.findChildViewById(rootView, id);
      if (containerGenderTherapist2 == null) {
        break missingId;
      }

      id = R.id.containerLocationsList;
      LinearLayoutCompat containerLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationsList == null) {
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

      id = R.id.containerServiceType;
      RelativeLayout containerServiceType = ViewBindings.findChildViewById(rootView, id);
      if (containerServiceType == null) {
        break missingId;
      }

      // Each RecyclerView found here holds no adapter or layout manager from this code. Whatever
      // shows lists in it has to set those on the field later.
      id = R.id.locationsRecyclerView;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectorCoupleType;
      LinearLayout selectorCoupleType = ViewBindings.findChildViewById(rootView, id);
      if (selectorCoupleType == null) {
        break missingId;
      }

      id = R.id.selectorDurationOption1;
      LinearLayout selectorDurationOption1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDurationOption1 == null) {
        break missingId;
      }

      id = R.id.selectorDurationOption2;
      LinearLayout selectorDurationOption2 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDurationOption2 == null) {
        break missingId;
      }

      id = R.id.selectorDurationOption3;
      LinearLayout selectorDurationOption3 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDurationOption3 == null) {
        break missingId;
      }

      id = R.id.selectorGenderBothTherapist1;
      LinearLayout selectorGenderBothTherapist1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderBothTherapist1 == null) {
        break missingId;
      }

      id = R.id.selectorGenderBothTherapist2;
      LinearLayout selectorGenderBothTherapist2 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderBothTherapist2 == null) {
        break missingId;
      }

      id = R.id.selectorGenderFemaleTherapist1;
      LinearLayout selectorGenderFemaleTherapist1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderFemaleTherapist1 == null) {
        break missingId;
      }

      id = R.id.selectorGenderFemaleTherapist2;
      LinearLayout selectorGenderFemaleTherapist2 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderFemaleTherapist2 == null) {
        break missingId;
      }

      id = R.id.selectorGenderMaleTherapist1;
      LinearLayout selectorGenderMaleTherapist1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderMaleTherapist1 == null) {
        break missingId;
      }

      id = R.id.selectorGenderMaleTherapist2;
      LinearLayout selectorGenderMaleTherapist2 = ViewBindings.findChildViewById(rootView, id);
      if (selectorGenderMaleTherapist2 == null) {
        break missingId;
      }

      // selectorSingleType is checked after all six gender selectors. Its absence is reported only
      // when every earlier lookup succeeded.
      id = R.id.selectorSingleType;
      LinearLayout selectorSingleType = ViewBindings.findChildViewById(rootView, id);
      if (selectorSingleType == null) {
        break missingId;
      }

      // The included separator is first found as a plain View, since only its presence matters at
      // this point.
      id = R.id.separatorDurationOption2;
      View separatorDurationOption2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorDurationOption2 == null) {
        break missingId;
      }
      // Runs only after the null check above, so VerticalSeparatorBinding.bind never receives null
      // from this method. Its result, not the found View, goes to the constructor.
      VerticalSeparatorBinding binding_separatorDurationOption2 = VerticalSeparatorBinding.bind(separatorDurationOption2);

      id = R.id.separatorDurationOption3;
      View separatorDurationOption3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorDurationOption3 == null) {
        break missingId;
      }
      // Same pattern as the second separator. Each included layout gets its own separate binding
      // object even though both use the same binding class.
      VerticalSeparatorBinding binding_separatorDurationOption3 = VerticalSeparatorBinding.bind(separatorDurationOption3);

      // After the two separators, the lookups return to plain views cast by assignment, as before.
      id = R.id.service1RecyclerView;
      RecyclerView service1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (service1RecyclerView == null) {
        break missingId;
      }

      id = R.id.service2RecyclerView;
      RecyclerView service2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (service2RecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDurationOption1Title;
      TextView tvDurationOption1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationOption1Title == null) {
        break missingId;
      }

      id = R.id.tvDurationOption2Title;
      TextView tvDurationOption2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationOption2Title == null) {
        break missingId;
      }

      id = R.id.tvDurationOption3Title;
      TextView tvDurationOption3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationOption3Title == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderTherapist1Title;
      TextView tvGenderTherapist1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTherapist1Title == null) {
        break missingId;
      }

      id = R.id.tvGenderTherapist2Title;
      TextView tvGenderTherapist2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTherapist2Title == null) {
        break missingId;
      }

      // The three price titles follow the three duration titles. Each numbered option has its own
      // separate field, with nothing in this class linking the pairs.
      id = R.id.tvPriceOption1Title;
      TextView tvPriceOption1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOption1Title == null) {
        break missingId;
      }

      id = R.id.tvPriceOption2Title;
      TextView tvPriceOption2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOption2Title == null) {
        break missingId;
      }

      id = R.id.tvPriceOption3Title;
      TextView tvPriceOption3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOption3Title == null) {
        break missingId;
      }

      id = R.id.tvService1Title;
      TextView tvService1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvService1Title == null) {
        break missingId;
      }

      id = R.id.tvService2Title;
      TextView tvService2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvService2Title == null) {
        break missingId;
      }

      id = R.id.tvServiceTypeTitle;
      TextView tvServiceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtBtnAddon1;
      TextView txtBtnAddon1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAddon1 == null) {
        break missingId;
      }

      id = R.id.txtBtnAddon2;
      TextView txtBtnAddon2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAddon2 == null) {
        break missingId;
      }

      id = R.id.txtvGenderBoth1;
      TextView txtvGenderBoth1 = ViewBindings.findChildViewById(rootView, id);
      if (txtvGenderBoth1 == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every field will be non-null, which is the
      // condition the constructor relies on.
      id = R.id.txtvGenderBoth2;
      TextView txtvGenderBoth2 = ViewBindings.findChildViewById(rootView, id);
      if (txtvGenderBoth2 == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A wrong root type is
      // therefore reported as ClassCastException, not as a missing ID.
      return new FragmentCustomizeServiceBinding((ConstraintLayout) rootView, Addons1RecyclerView,
          Addons2RecyclerView, addonsListTitle, addonsListTitle2, bannerAdddons, btnAddAddon,
          btnAddAddon2, btnContinue, containerAdddons, containerAdddons2, containerAdddonsAddedList,
          containerAdddonsAddedList2, containerBtnConfirm, containerDuration,
          containerGenderTherapist1, containerGenderTherapist2, containerLocationsList,
          containerService1, containerService2, containerServiceType, locationsRecyclerView,
          selectorCoupleType, selectorDurationOption1, selectorDurationOption2,
          selectorDurationOption3, selectorGenderBothTherapist1, selectorGenderBothTherapist2,
          selectorGenderFemaleTherapist1, selectorGenderFemaleTherapist2,
          selectorGenderMaleTherapist1, selectorGenderMaleTherapist2, selectorSingleType,
          binding_separatorDurationOption2, binding_separatorDurationOption3, service1RecyclerView,
          service2RecyclerView, tvDurationOption1Title, tvDurationOption2Title,
          tvDurationOption3Title, tvDurationTitle, tvGenderTherapist1Title, tvGenderTherapist2Title,
          tvPriceOption1Title, tvPriceOption2Title, tvPriceOption3Title, tvService1Title,
          tvService2Title, tvServiceTypeTitle, txtBtnAddon1, txtBtnAddon2, txtvGenderBoth1,
          txtvGenderBoth2);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives the
    // full form, for example "mx.rennemex.scape:id/btnContinue" when btnContinue is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate declare nothing. No
    // partial binding is ever returned, and a layout missing any one ID cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
