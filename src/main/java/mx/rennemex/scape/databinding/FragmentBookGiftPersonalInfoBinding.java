/*
 * Binds the fragment_book_gift_personal_info layout: a continue button, three duration option
 * buttons, three EditTexts, a gift image, a Spinner, a title TextView and two included separators,
 * all under a RelativeLayout root. inflate creates the tree and passes it to bind, which resolves
 * twelve ids in a fixed order and throws NullPointerException naming the id it did not find. The
 * two separators differ from the other members: bind finds each included view and wraps it with
 * VerticalSeparatorBinding.bind, so this object holds nested bindings for them rather than views.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentBookGiftPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDurationOption1;

  @NonNull
  public final Button btnDurationOption2;

  @NonNull
  public final Button btnDurationOption3;

  @NonNull
  public final EditText etFromName;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etName;

  /**
   * Typed AppCompatImageView, so the layout element with this id has to be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imgGift;

  /**
   * Holds the binding built from the included separator view, not the view itself.
   */
  @NonNull
  public final VerticalSeparatorBinding separatorOption2;

  @NonNull
  public final VerticalSeparatorBinding separatorOption3;

  /**
   * Bound as found in the layout; this class sets no entries, adapter or selection on it.
   */
  @NonNull
  public final Spinner spnType;

  @NonNull
  public final TextView title;

  /**
   * Takes already built separator bindings rather than views, so the nested binding is created in
   * bind before this constructor runs.
   */
  private FragmentBookGiftPersonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnDurationOption1,
      @NonNull Button btnDurationOption2, @NonNull Button btnDurationOption3,
      @NonNull EditText etFromName, @NonNull EditText etMessage, @NonNull EditText etName,
      @NonNull AppCompatImageView imgGift, @NonNull VerticalSeparatorBinding separatorOption2,
      @NonNull VerticalSeparatorBinding separatorOption3, @NonNull Spinner spnType,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDurationOption1 = btnDurationOption1;
    this.btnDurationOption2 = btnDurationOption2;
    this.btnDurationOption3 = btnDurationOption3;
    this.etFromName = etFromName;
    this.etMessage = etMessage;
    this.etName = etName;
    this.imgGift = imgGift;
    this.separatorOption2 = separatorOption2;
    this.separatorOption3 = separatorOption3;
    this.spnType = spnType;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookGiftPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookGiftPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root comes back instead of the parent, which bind then casts to
    // RelativeLayout; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_book_gift_personal_info, parent, false);
    // Adding the view needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookGiftPersonalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The layout's ids for the duration buttons use underscores while the fields use camelCase,
      // so btn_duration_option_1 here fills btnDurationOption1; renaming the id in the XML means
      // updating this reference too.
      id = R.id.btn_duration_option_1;
      Button btnDurationOption1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationOption1 == null) {
        break missingId;
      }

      id = R.id.btn_duration_option_2;
      Button btnDurationOption2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationOption2 == null) {
        break missingId;
      }

      id = R.id.btn_duration_option_3;
      Button btnDurationOption3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationOption3 == null) {
        break missingId;
      }

      id = R.id.etFromName;
      EditText etFromName = ViewBindings.findChildViewById(rootView, id);
      if (etFromName == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgGift;
      AppCompatImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.separator_option_2;
      // Declared as a plain View because the found view is the root of an included layout, which
      // is bound separately below.
      View separatorOption2;
      separatorOption2 = ViewBindings.findChildViewById(rootView, id);
      // The null check comes before VerticalSeparatorBinding.bind, so a missing include is
      // reported here under separator_option_2.
      if (separatorOption2 == null) {
        break missingId;
      }
      // VerticalSeparatorBinding.bind runs on the included tree at this point, before spnType and
      // title are looked up, so anything it throws surfaces ahead of a missing later id.
      VerticalSeparatorBinding binding_separatorOption2 = VerticalSeparatorBinding.bind(separatorOption2);

      // This binding has separators only for options 2 and 3; option 1 has none.
      id = R.id.separator_option_3;
      View separatorOption3;
      separatorOption3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorOption3 == null) {
        break missingId;
      }
      VerticalSeparatorBinding binding_separatorOption3 = VerticalSeparatorBinding.bind(separatorOption3);

      id = R.id.spnType;
      Spinner spnType = ViewBindings.findChildViewById(rootView, id);
      if (spnType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout; the separators
      // are passed as their bindings, not as the found views.
      return new FragmentBookGiftPersonalInfoBinding((RelativeLayout) rootView, btnContinue,
          btnDurationOption1, btnDurationOption2, btnDurationOption3, etFromName, etMessage, etName,
          imgGift, binding_separatorOption2, binding_separatorOption3, spnType, title);
    }
    // The name is taken from the last id assigned; for example, if every view through imgGift
    // exists but separator_option_2 does not, the message names separator_option_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
