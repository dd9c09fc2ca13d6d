/*
 * Gives typed access to the views of the fragment_book_treatment_select layout, rooted in a
 * LinearLayout. inflate builds the tree from that layout, optionally adds it to a parent, and
 * passes it to bind. bind fetches twenty children by id in declaration order, among them date and
 * time controls, several lo containers, a Spinner, a PagerIndicator and a ViewPager. It creates
 * the binding only if none is missing, otherwise it throws with the resource name of the first
 * gap. All fields are final, so a binding keeps the same view references for its whole life.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.R;

public final class FragmentBookTreatmentSelectBinding implements ViewBinding {
  /**
   * Available to callers only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageButton btnDate;

  @NonNull
  public final ImageButton btnTime;

  @NonNull
  public final LinearLayout loBack;

  @NonNull
  public final LinearLayout loBoth;

  /**
   * loDate and loTime must be RelativeLayouts in the layout, while the other lo fields expect
   * LinearLayouts; a mismatch makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout loDate;

  @NonNull
  public final LinearLayout loFemale;

  @NonNull
  public final LinearLayout loLogo;

  @NonNull
  public final LinearLayout loMale;

  @NonNull
  public final LinearLayout loMassage;

  @NonNull
  public final LinearLayout loNext;

  @NonNull
  public final LinearLayout loService1;

  @NonNull
  public final LinearLayout loService2;

  @NonNull
  public final LinearLayout loService3;

  @NonNull
  public final RelativeLayout loTime;

  /**
   * Declared as the app's PagerIndicator class, so the matching view must be that class.
   */
  @NonNull
  public final PagerIndicator pagerIndicator;

  /**
   * This layout has one Spinner, looked up like the other children and not filled here.
   */
  @NonNull
  public final Spinner spnService;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Resolved independently of pagerIndicator; nothing in this class links the two.
   */
  @NonNull
  public final ViewPager vpServices;

  /**
   * Private, so instances come only from bind after all twenty lookups returned non-null views.
   */
  private FragmentBookTreatmentSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageButton btnDate, @NonNull ImageButton btnTime,
      @NonNull LinearLayout loBack, @NonNull LinearLayout loBoth, @NonNull RelativeLayout loDate,
      @NonNull LinearLayout loFemale, @NonNull LinearLayout loLogo, @NonNull LinearLayout loMale,
      @NonNull LinearLayout loMassage, @NonNull LinearLayout loNext,
      @NonNull LinearLayout loService1, @NonNull LinearLayout loService2,
      @NonNull LinearLayout loService3, @NonNull RelativeLayout loTime,
      @NonNull PagerIndicator pagerIndicator, @NonNull Spinner spnService,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull ViewPager vpServices) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDate = btnDate;
    this.btnTime = btnTime;
    this.loBack = loBack;
    this.loBoth = loBoth;
    this.loDate = loDate;
    this.loFemale = loFemale;
    this.loLogo = loLogo;
    this.loMale = loMale;
    this.loMassage = loMassage;
    this.loNext = loNext;
    this.loService1 = loService1;
    this.loService2 = loService2;
    this.loService3 = loService3;
    this.loTime = loTime;
    this.pagerIndicator = pagerIndicator;
    this.spnService = spnService;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.vpServices = vpServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookTreatmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookTreatmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params fit for that container without
    // attaching it; the manual attach below then adds it at most once.
    View root = inflater.inflate(R.layout.fragment_book_treatment_select, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so a bind failure leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookTreatmentSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set just before each lookup, so at a break it names the lookup that failed and no
    // later lookup runs. For example, if loMassage is the only absent view, the ten lookups before
    // it succeed and id holds R.id.loMassage at the throw.
    missingId: {
      id = R.id.btnContinue;
      // Each lookup is cast to its declared type on assignment, so an id pointing at a view of
      // another class throws ClassCastException here instead of leaving the block.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDate;
      ImageButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnTime;
      ImageButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.loBack;
      LinearLayout loBack = ViewBindings.findChildViewById(rootView, id);
      if (loBack == null) {
        break missingId;
      }

      id = R.id.loBoth;
      LinearLayout loBoth = ViewBindings.findChildViewById(rootView, id);
      if (loBoth == null) {
        break missingId;
      }

      id = R.id.loDate;
      RelativeLayout loDate = ViewBindings.findChildViewById(rootView, id);
      if (loDate == null) {
        break missingId;
      }

      id = R.id.loFemale;
      LinearLayout loFemale = ViewBindings.findChildViewById(rootView, id);
      if (loFemale == null) {
        break missingId;
      }

      id = R.id.loLogo;
      LinearLayout loLogo = ViewBindings.findChildViewById(rootView, id);
      if (loLogo == null) {
        break missingId;
      }

      id = R.id.loMale;
      LinearLayout loMale = ViewBindings.findChildViewById(rootView, id);
      if (loMale == null) {
        break missingId;
      }

      id = R.id.loMassage;
      LinearLayout loMassage = ViewBindings.findChildViewById(rootView, id);
      if (loMassage == null) {
        break missingId;
      }

      id = R.id.loNext;
      LinearLayout loNext = ViewBindings.findChildViewById(rootView, id);
      if (loNext == null) {
        break missingId;
      }

      id = R.id.loService1;
      LinearLayout loService1 = ViewBindings.findChildViewById(rootView, id);
      if (loService1 == null) {
        break missingId;
      }

      id = R.id.loService2;
      LinearLayout loService2 = ViewBindings.findChildViewById(rootView, id);
      if (loService2 == null) {
        break missingId;
      }

      id = R.id.loService3;
      LinearLayout loService3 = ViewBindings.findChildViewById(rootView, id);
      if (loService3 == null) {
        break missingId;
      }

      id = R.id.loTime;
      RelativeLayout loTime = ViewBindings.findChildViewById(rootView, id);
      if (loTime == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.spnService;
      Spinner spnService = ViewBindings.findChildViewById(rootView, id);
      if (spnService == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vpServices;
      ViewPager vpServices = ViewBindings.findChildViewById(rootView, id);
      if (vpServices == null) {
        break missingId;
      }

      // Reached only when all twenty views exist; the cast requires rootView to be a LinearLayout.
      return new FragmentBookTreatmentSelectBinding((LinearLayout) rootView, btnContinue, btnDate,
          btnTime, loBack, loBoth, loDate, loFemale, loLogo, loMale, loMassage, loNext, loService1,
          loService2, loService3, loTime, pagerIndicator, spnService, tvDate, tvTime, vpServices);
    }
    // Converts the failed id into its resource name so the message shows which view is missing
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller handling only other exception
    // types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
