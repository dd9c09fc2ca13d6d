/*
 * Gives typed access to the views of the fragment_book_single_select layout under a LinearLayout
 * root. inflate turns that layout into a view tree and forwards it to bind. bind resolves eighteen
 * children by id: buttons, LinearLayout and RelativeLayout containers, a PagerIndicator, two
 * TextViews and a ViewPager. It returns a binding only when all eighteen are present, otherwise it
 * throws naming the first absent one. Every field is final and set once, so an instance always
 * refers to the same views it was built from.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import mx.rennemex.scape.Book.PagerIndicator;
import mx.rennemex.scape.R;

public final class FragmentBookSingleSelectBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot as the LinearLayout bind was given.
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
   * loDate and loTime are RelativeLayouts while the other lo containers are LinearLayouts; the
   * layout must use those exact classes or bind fails with ClassCastException.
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
  public final LinearLayout loNext;

  @NonNull
  public final LinearLayout loService120;

  @NonNull
  public final LinearLayout loService60;

  @NonNull
  public final LinearLayout loService90;

  @NonNull
  public final RelativeLayout loTime;

  /**
   * Typed as the app's own PagerIndicator class, so the view with this id must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Found by id like every other field; the binding does not connect it to pagerIndicator.
   */
  @NonNull
  public final ViewPager vpServices;

  /**
   * Reached only from bind, after all eighteen lookups returned non-null views.
   */
  private FragmentBookSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageButton btnDate, @NonNull ImageButton btnTime,
      @NonNull LinearLayout loBack, @NonNull LinearLayout loBoth, @NonNull RelativeLayout loDate,
      @NonNull LinearLayout loFemale, @NonNull LinearLayout loLogo, @NonNull LinearLayout loMale,
      @NonNull LinearLayout loNext, @NonNull LinearLayout loService120,
      @NonNull LinearLayout loService60, @NonNull LinearLayout loService90,
      @NonNull RelativeLayout loTime, @NonNull PagerIndicator pagerIndicator,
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
    this.loNext = loNext;
    this.loService120 = loService120;
    this.loService60 = loService60;
    this.loService90 = loService90;
    this.loTime = loTime;
    this.pagerIndicator = pagerIndicator;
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
  public static FragmentBookSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attachment happens in the
    // next step so addView is called at most once.
    View root = inflater.inflate(R.layout.fragment_book_single_select, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentBookSingleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each of the eighteen lookups, so at a break it holds exactly the id
    // that came back null. For example, with every view present except pagerIndicator, fourteen
    // lookups succeed and id equals R.id.pagerIndicator when control reaches the throw.
    missingId: {
      id = R.id.btnContinue;
      // The generic lookup is cast to the declared type on assignment, so a view with the right id
      // but a wrong class throws ClassCastException here rather than taking the missing-id path.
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

      id = R.id.loNext;
      LinearLayout loNext = ViewBindings.findChildViewById(rootView, id);
      if (loNext == null) {
        break missingId;
      }

      id = R.id.loService120;
      LinearLayout loService120 = ViewBindings.findChildViewById(rootView, id);
      if (loService120 == null) {
        break missingId;
      }

      id = R.id.loService60;
      LinearLayout loService60 = ViewBindings.findChildViewById(rootView, id);
      if (loService60 == null) {
        break missingId;
      }

      id = R.id.loService90;
      LinearLayout loService90 = ViewBindings.findChildViewById(rootView, id);
      if (loService90 == null) {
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

      // Runs only after every lookup succeeded; rootView itself must be a LinearLayout or this
      // cast throws.
      return new FragmentBookSingleSelectBinding((LinearLayout) rootView, btnContinue, btnDate,
          btnTime, loBack, loBoth, loDate, loFemale, loLogo, loMale, loNext, loService120,
          loService60, loService90, loTime, pagerIndicator, tvDate, tvTime, vpServices);
    }
    // Converts the failed numeric id into its resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
