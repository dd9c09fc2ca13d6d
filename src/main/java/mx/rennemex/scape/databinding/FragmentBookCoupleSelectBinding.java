/*
 * Gives typed access to the views of the fragment_book_couple_select layout, whose root is a
 * LinearLayout. inflate creates the tree and hands it to bind; bind looks up ten children by id in
 * a fixed order and constructs the object only when all of them exist. Callers can therefore read
 * btnContinue, the six lo containers, the two Spinner fields and toolbarLabel without null checks,
 * and the root through getRoot.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentBookCoupleSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout loBoth1;

  @NonNull
  public final LinearLayout loBoth2;

  @NonNull
  public final LinearLayout loFemale1;

  @NonNull
  public final LinearLayout loFemale2;

  @NonNull
  public final LinearLayout loMale1;

  @NonNull
  public final LinearLayout loMale2;

  @NonNull
  public final Spinner spnService1;

  @NonNull
  public final Spinner spnService2;

  @NonNull
  public final TextView toolbarLabel;

  /**
   * Private, so every instance comes from bind, which checks all ten child references against null
   * before passing them in.
   */
  private FragmentBookCoupleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout loBoth1, @NonNull LinearLayout loBoth2,
      @NonNull LinearLayout loFemale1, @NonNull LinearLayout loFemale2,
      @NonNull LinearLayout loMale1, @NonNull LinearLayout loMale2, @NonNull Spinner spnService1,
      @NonNull Spinner spnService2, @NonNull TextView toolbarLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.loBoth1 = loBoth1;
    this.loBoth2 = loBoth2;
    this.loFemale1 = loFemale1;
    this.loFemale2 = loFemale2;
    this.loMale1 = loMale1;
    this.loMale2 = loMale2;
    this.spnService1 = spnService1;
    this.spnService2 = spnService2;
    this.toolbarLabel = toolbarLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCoupleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCoupleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root take layout params for that container
    // without being attached yet.
    View root = inflater.inflate(R.layout.fragment_book_couple_select, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCoupleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. If, say, loFemale1 and loFemale2 are both
    // absent, only R.id.loFemale1 is held in id when the block is left, because the first break
    // skips the rest.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById returns whatever view carries the id; if that view is not a Button, the
      // assignment throws ClassCastException instead of breaking out.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.loBoth1;
      LinearLayout loBoth1 = ViewBindings.findChildViewById(rootView, id);
      if (loBoth1 == null) {
        break missingId;
      }

      id = R.id.loBoth2;
      LinearLayout loBoth2 = ViewBindings.findChildViewById(rootView, id);
      if (loBoth2 == null) {
        break missingId;
      }

      id = R.id.loFemale1;
      LinearLayout loFemale1 = ViewBindings.findChildViewById(rootView, id);
      if (loFemale1 == null) {
        break missingId;
      }

      id = R.id.loFemale2;
      LinearLayout loFemale2 = ViewBindings.findChildViewById(rootView, id);
      if (loFemale2 == null) {
        break missingId;
      }

      id = R.id.loMale1;
      LinearLayout loMale1 = ViewBindings.findChildViewById(rootView, id);
      if (loMale1 == null) {
        break missingId;
      }

      id = R.id.loMale2;
      LinearLayout loMale2 = ViewBindings.findChildViewById(rootView, id);
      if (loMale2 == null) {
        break missingId;
      }

      id = R.id.spnService1;
      Spinner spnService1 = ViewBindings.findChildViewById(rootView, id);
      if (spnService1 == null) {
        break missingId;
      }

      id = R.id.spnService2;
      Spinner spnService2 = ViewBindings.findChildViewById(rootView, id);
      if (spnService2 == null) {
        break missingId;
      }

      id = R.id.toolbarLabel;
      TextView toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      // Only reached when every id resolved; the cast requires the supplied root to be a
      // LinearLayout.
      return new FragmentBookCoupleSelectBinding((LinearLayout) rootView, btnContinue, loBoth1,
          loBoth2, loFemale1, loFemale2, loMale1, loMale2, spnService1, spnService2, toolbarLabel);
    }
    // Resolves the failed id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
