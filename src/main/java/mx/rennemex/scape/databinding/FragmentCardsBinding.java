/*
 * Holds typed references to the list and two text views of the fragment_cards layout, built by
 * bind directly or through an inflate overload, and throws if any of the three ids is absent.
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

public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvCards;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvMyCards;

  /**
   * Private, with positional arguments; tvAddCard and tvMyCards share a type, so swapping them
   * would still compile.
   */
  private FragmentCardsBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvCards,
      @NonNull TextView tvAddCard, @NonNull TextView tvMyCards) {
    this.rootView = rootView;
    this.lvCards = lvCards;
    this.tvAddCard = tvAddCard;
    this.tvMyCards = tvMyCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run lvCards, tvAddCard, then tvMyCards; the first null leaves the block with id
    // naming that view.
    missingId: {
      id = R.id.lvCards;
      ListView lvCards = ViewBindings.findChildViewById(rootView, id);
      if (lvCards == null) {
        break missingId;
      }

      id = R.id.tvAddCard;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tvMyCards;
      TextView tvMyCards = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCards == null) {
        break missingId;
      }

      // The layout's top-level element must be a RelativeLayout for this cast to succeed.
      return new FragmentCardsBinding((RelativeLayout) rootView, lvCards, tvAddCard, tvMyCards);
    }
    // getResourceName turns the missing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
