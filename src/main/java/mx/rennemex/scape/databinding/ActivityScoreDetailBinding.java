/*
 * Binds the ConstraintLayout root of the activity_score_detail layout to typed fields for eight
 * children: an ImageView, a LinearLayout, four FrameLayouts, a ScrollView and a Toolbar. The
 * inflate methods create the tree and delegate to bind. bind checks each child in declaration
 * order and constructs the binding only after all eight are found. When one is absent, its ID is
 * turned into a name and thrown in a NullPointerException, so no instance ever holds a missing
 * view.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class ActivityScoreDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, which narrows the View type
   * declared by the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectButton;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout noScoreDataViewPlaceholder;

  @NonNull
  public final FrameLayout scoreDateScrollerPlaceholder;

  @NonNull
  public final FrameLayout scoreGraphViewPlaceholder;

  @NonNull
  public final FrameLayout scoreStackViewPlaceholder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectButton, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout noScoreDataViewPlaceholder,
      @NonNull FrameLayout scoreDateScrollerPlaceholder,
      @NonNull FrameLayout scoreGraphViewPlaceholder,
      @NonNull FrameLayout scoreStackViewPlaceholder, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.llContainer = llContainer;
    this.noScoreDataViewPlaceholder = noScoreDataViewPlaceholder;
    this.scoreDateScrollerPlaceholder = scoreDateScrollerPlaceholder;
    this.scoreGraphViewPlaceholder = scoreGraphViewPlaceholder;
    this.scoreStackViewPlaceholder = scoreStackViewPlaceholder;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // A break from this labeled block jumps past the return with id holding the ID that was not
    // found. For example, if the first six lookups succeed but scrollView is absent, id equals
    // R.id.scrollView at the break, toolbar is never searched, and the message names scrollView.
    missingId: {
      id = R.id.connectButton;
      // Assigning the lookup result to a typed local casts it, so a view that exists under this ID
      // but has another class throws ClassCastException rather than taking the missing-view path.
      ImageView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.noScoreDataViewPlaceholder;
      FrameLayout noScoreDataViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noScoreDataViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.scoreDateScrollerPlaceholder;
      FrameLayout scoreDateScrollerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (scoreDateScrollerPlaceholder == null) {
        break missingId;
      }

      id = R.id.scoreGraphViewPlaceholder;
      FrameLayout scoreGraphViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (scoreGraphViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.scoreStackViewPlaceholder;
      FrameLayout scoreStackViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (scoreStackViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScoreDetailBinding((ConstraintLayout) rootView, connectButton, llContainer,
          noScoreDataViewPlaceholder, scoreDateScrollerPlaceholder, scoreGraphViewPlaceholder,
          scoreStackViewPlaceholder, scrollView, toolbar);
    }
    // Only the first missing ID is reported, because the search stops at the first null. A layout
    // lacking several views needs repeated runs to reveal them all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
