/*
 * Wraps the vertical_separator layout, whose root is a plain View with no children, so the binding
 * keeps only that root. The inflate methods create it and optionally add it to the parent, and
 * bind checks it for null before wrapping it.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mx.rennemex.scape.R;

public final class VerticalSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VerticalSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as plain View because the root has no narrower type to cast to.
    return rootView;
  }

  @NonNull
  public static VerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vertical_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is done, so bind accepts a view of any type.
    return new VerticalSeparatorBinding(rootView);
  }
}
