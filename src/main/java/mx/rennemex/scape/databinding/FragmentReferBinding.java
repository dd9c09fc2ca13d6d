/*
 * Binds the fragment_refer layout, exposing its LinearLayout root, the loShare LinearLayout and
 * the tvCode TextView. inflate creates the view and passes it to bind, which finds both children
 * before building the binding.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentReferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loShare;

  @NonNull
  public final TextView tvCode;

  private FragmentReferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loShare,
      @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.loShare = loShare;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by hand after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loShare is checked before tvCode, so when both are absent the error names loShare.
      LinearLayout loShare = ViewBindings.findChildViewById(rootView, R.id.loShare);
      if (loShare == null) {
        id = R.id.loShare;
        break missingId;
      }
      TextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tvCode);
      if (tvCode == null) {
        id = R.id.tvCode;
        break missingId;
      }
      // The root cast needs the layout to start with a LinearLayout.
      return new FragmentReferBinding((LinearLayout) rootView, loShare, tvCode);
    }
    // getResourceName throws Resources.NotFoundException instead if the id itself is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
