/*
 * Binds the fragment_promocodes layout, whose RelativeLayout root holds a Toolbar, a validate
 * button, a ListView, a ProgressBar, an EditText and three TextViews. inflate produces the view
 * tree, and bind checks the eight child ids one after another. bind creates the binding only when
 * every id resolves; the first absent id ends the checks with a NullPointerException naming it.
 * getRoot returns the RelativeLayout for the fragment to show.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentPromocodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final ListView lvPromocodes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText tiPromocode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvPromoHint;

  private FragmentPromocodesBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionBar, @NonNull Button btnValidate, @NonNull ListView lvPromocodes,
      @NonNull ProgressBar progressBar, @NonNull EditText tiPromocode, @NonNull TextView tvNote,
      @NonNull TextView tvNote2, @NonNull TextView tvPromoHint) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnValidate = btnValidate;
    this.lvPromocodes = lvPromocodes;
    this.progressBar = progressBar;
    this.tiPromocode = tiPromocode;
    this.tvNote = tvNote;
    this.tvNote2 = tvNote2;
    this.tvPromoHint = tvPromoHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromocodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromocodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the view passed to bind is the layout root;
    // a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_promocodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromocodesBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup sets id and breaks to the error path, skipping the
    // constructor.
    missingId: {
      // actionBar must be an androidx Toolbar; a view of another class under this id fails with
      // ClassCastException at this assignment and never reaches the missing-view check.
      Toolbar actionBar = ViewBindings.findChildViewById(rootView, R.id.actionBar);
      if (actionBar == null) {
        id = R.id.actionBar;
        break missingId;
      }
      Button btnValidate = ViewBindings.findChildViewById(rootView, R.id.btnValidate);
      if (btnValidate == null) {
        id = R.id.btnValidate;
        break missingId;
      }
      ListView lvPromocodes = ViewBindings.findChildViewById(rootView, R.id.lvPromocodes);
      if (lvPromocodes == null) {
        id = R.id.lvPromocodes;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      // tiPromocode is typed as EditText, so any EditText subclass placed under this id satisfies
      // the lookup.
      EditText tiPromocode = ViewBindings.findChildViewById(rootView, R.id.tiPromocode);
      if (tiPromocode == null) {
        id = R.id.tiPromocode;
        break missingId;
      }
      TextView tvNote = ViewBindings.findChildViewById(rootView, R.id.tvNote);
      if (tvNote == null) {
        id = R.id.tvNote;
        break missingId;
      }
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, R.id.tvNote2);
      if (tvNote2 == null) {
        id = R.id.tvNote2;
        break missingId;
      }
      TextView tvPromoHint = ViewBindings.findChildViewById(rootView, R.id.tvPromoHint);
      if (tvPromoHint == null) {
        id = R.id.tvPromoHint;
        break missingId;
      }
      // Reached only with all eight views found; the root must be a RelativeLayout, or the cast
      // throws.
      return new FragmentPromocodesBinding((RelativeLayout) rootView, actionBar, btnValidate,
          lvPromocodes, progressBar, tiPromocode, tvNote, tvNote2, tvPromoHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
