/*
 * Gives typed access to the views of the fragment_book_couple_date_time layout, whose root is a
 * RelativeLayout. Callers get an instance from inflate, which builds the view tree from that
 * layout and passes it to bind, or they call bind on a tree they already hold. bind looks up
 * eleven child views by id and builds the object only if every lookup succeeds. So each instance
 * carries twelve references, root included, and none of them is null.
 */
package mx.rennemex.scape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.rennemex.scape.R;

public final class FragmentBookCoupleDateTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, so it keeps pointing at
   * the child bind found for the matching id.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageButton btnDate;

  @NonNull
  public final ImageButton btnTime;

  @NonNull
  public final RelativeLayout loDate;

  @NonNull
  public final LinearLayout loService120;

  @NonNull
  public final LinearLayout loService60;

  @NonNull
  public final LinearLayout loService90;

  @NonNull
  public final RelativeLayout loTime;

  @NonNull
  public final TextView toolbarLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private FragmentBookCoupleDateTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageButton btnDate, @NonNull ImageButton btnTime,
      @NonNull RelativeLayout loDate, @NonNull LinearLayout loService120,
      @NonNull LinearLayout loService60, @NonNull LinearLayout loService90,
      @NonNull RelativeLayout loTime, @NonNull TextView toolbarLabel, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    // Only bind reaches this constructor, and only after checking every argument against null, so
    // the @NonNull marks on the fields hold.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDate = btnDate;
    this.btnTime = btnTime;
    this.loDate = loDate;
    this.loService120 = loService120;
    this.loService60 = loService60;
    this.loService90 = loService90;
    this.loTime = loTime;
    this.toolbarLabel = toolbarLabel;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCoupleDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCoupleDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit that container,
    // while false stops it from attaching; the attach step below adds the root at most once.
    View root = inflater.inflate(R.layout.fragment_book_couple_date_time, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookCoupleDateTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so a break leaves it equal to the id that just
    // failed. For example, if btnContinue is present and btnDate is absent, id stays R.id.btnDate
    // and the nine later lookups never run.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDate;
      ImageButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnTime;
      ImageButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.loDate;
      RelativeLayout loDate = ViewBindings.findChildViewById(rootView, id);
      if (loDate == null) {
        break missingId;
      }

      id = R.id.loService120;
      LinearLayout loService120 = ViewBindings.findChildViewById(rootView, id);
      if (loService120 == null) {
        break missingId;
      }

      id = R.id.loService60;
      LinearLayout loService60 = ViewBindings.findChildViewById(rootView, id);
      if (loService60 == null) {
        break missingId;
      }

      id = R.id.loService90;
      LinearLayout loService90 = ViewBindings.findChildViewById(rootView, id);
      if (loService90 == null) {
        break missingId;
      }

      id = R.id.loTime;
      RelativeLayout loTime = ViewBindings.findChildViewById(rootView, id);
      if (loTime == null) {
        break missingId;
      }

      id = R.id.toolbarLabel;
      TextView toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new FragmentBookCoupleDateTimeBinding((RelativeLayout) rootView, btnContinue, btnDate,
          btnTime, loDate, loService120, loService60, loService90, loTime, toolbarLabel, tvDate,
          tvTime);
    }
    // getResourceName turns the numeric id into a name such as package:id/tvTime, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
