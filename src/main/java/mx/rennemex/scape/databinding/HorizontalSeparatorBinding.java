/*
 * Wraps a layout whose root is the only view exposed. With no child lookups, bind accepts any
 * non-null View, so inflation cannot fail because a child is missing.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mx.rennemex.scape.R;

@SuppressWarnings("unused")
public final class HorizontalSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HorizontalSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns a plain View because bind places no type requirement on the root.
    return rootView;
  }

  @NonNull
  public static HorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalSeparatorBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException whose message is rootView, before any binding is
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalSeparatorBinding(rootView);
  }
}
