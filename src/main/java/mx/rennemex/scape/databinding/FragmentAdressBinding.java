/*
 * Wraps a view tree from fragment_adress: a ListView of addresses and two TextViews inside a
 * RelativeLayout root. Instances come from inflate, which inflates the layout and then calls bind,
 * or from bind on a view that is already inflated. bind resolves lvAddresses, tvAddAddress and
 * tvMyAddresses in that order and throws if any of them is absent.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentAdressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as is; this class attaches no adapter, so the list shows no rows until other code sets
   * one.
   */
  @NonNull
  public final ListView lvAddresses;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvMyAddresses;

  private FragmentAdressBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvAddresses,
      @NonNull TextView tvAddAddress, @NonNull TextView tvMyAddresses) {
    this.rootView = rootView;
    this.lvAddresses = lvAddresses;
    this.tvAddAddress = tvAddAddress;
    this.tvMyAddresses = tvMyAddresses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.lvAddresses;
      ListView lvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (lvAddresses == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tvMyAddresses;
      TextView tvMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddresses == null) {
        break missingId;
      }

      return new FragmentAdressBinding((RelativeLayout) rootView, lvAddresses, tvAddAddress,
          tvMyAddresses);
    }
    // If lvAddresses and tvAddAddress are found but tvMyAddresses is not, id still holds
    // R.id.tvMyAddresses here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
