/*
 * Holds typed references to the views of the fragment_home layout: a city image and label, a
 * LinearLayoutCompat container, two RecyclerViews and a ConstraintLayout named spinnerCity.
 * inflate turns the layout into a view tree and passes it to bind. bind looks up all six children
 * by id and calls the private constructor only after every lookup succeeds, so no public field of
 * a returned binding is null. getRoot returns the ConstraintLayout at the top of the tree.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cityImage;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final LinearLayoutCompat containerLocationsList;

  @NonNull
  public final RecyclerView homeCatalogRecyclerView;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final ConstraintLayout spinnerCity;

  /**
   * Private, so bind is the way to build one, and it passes only views it has already checked.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cityImage, @NonNull TextView cityText,
      @NonNull LinearLayoutCompat containerLocationsList,
      @NonNull RecyclerView homeCatalogRecyclerView, @NonNull RecyclerView locationsRecyclerView,
      @NonNull ConstraintLayout spinnerCity) {
    this.rootView = rootView;
    this.cityImage = cityImage;
    this.cityText = cityText;
    this.containerLocationsList = containerLocationsList;
    this.homeCatalogRecyclerView = homeCatalogRecyclerView;
    this.locationsRecyclerView = locationsRecyclerView;
    this.spinnerCity = spinnerCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element have nothing to be resolved
    // against; the three-argument form can supply a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent's type and leaves
    // attaching to the branch below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is written only on a break path, so it always holds the absent view's id when it is read
    // after the labeled block.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view; if city_text and
      // spinner_city are both missing, only city_text is named in the exception.
      AppCompatImageView cityImage = ViewBindings.findChildViewById(rootView, R.id.city_image);
      if (cityImage == null) {
        id = R.id.city_image;
        break missingId;
      }
      TextView cityText = ViewBindings.findChildViewById(rootView, R.id.city_text);
      if (cityText == null) {
        id = R.id.city_text;
        break missingId;
      }
      LinearLayoutCompat containerLocationsList = ViewBindings.findChildViewById(rootView, R.id.containerLocationsList);
      if (containerLocationsList == null) {
        id = R.id.containerLocationsList;
        break missingId;
      }
      RecyclerView homeCatalogRecyclerView = ViewBindings.findChildViewById(rootView, R.id.homeCatalogRecyclerView);
      if (homeCatalogRecyclerView == null) {
        id = R.id.homeCatalogRecyclerView;
        break missingId;
      }
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.locationsRecyclerView);
      if (locationsRecyclerView == null) {
        id = R.id.locationsRecyclerView;
        break missingId;
      }
      ConstraintLayout spinnerCity = ViewBindings.findChildViewById(rootView, R.id.spinner_city);
      if (spinnerCity == null) {
        id = R.id.spinner_city;
        break missingId;
      }
      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cityImage, cityText,
          containerLocationsList, homeCatalogRecyclerView, locationsRecyclerView, spinnerCity);
    }
    // The resource name, such as "mx.rennemex.scape:id/city_text", makes the error readable instead
    // of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
