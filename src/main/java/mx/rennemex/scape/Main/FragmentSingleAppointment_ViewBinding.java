/*
 * Wires the views of FragmentSingleAppointment's layout into its fields and clears them again. The
 * constructor looks up each id under the given root view and stores it, with its expected type, in
 * the matching field of the target; unbind nulls the same fields and drops the target. Each
 * instance can be unbound only once.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentSingleAppointment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FragmentSingleAppointment target;

  /**
   * source is the inflated root view, and every id listed below must be found under it.
   */
  public FragmentSingleAppointment_ViewBinding(FragmentSingleAppointment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name is used only in that error message.
    target.loTimeline = Utils.findRequiredViewAsType(source, R.id.loTimeline, "field 'loTimeline'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.loTherapist1 = Utils.findRequiredViewAsType(source, R.id.loTherapist1, "field 'loTherapist1'", LinearLayout.class);
    target.tvTherapistStatus1 = Utils.findRequiredViewAsType(source, R.id.tvTherapistStatus1, "field 'tvTherapistStatus1'", TextView.class);
    target.tvTherapistName1 = Utils.findRequiredViewAsType(source, R.id.tvTherapistName1, "field 'tvTherapistName1'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
    target.loTherapist2 = Utils.findRequiredViewAsType(source, R.id.loTherapist2, "field 'loTherapist2'", LinearLayout.class);
    target.tvTherapistStatus2 = Utils.findRequiredViewAsType(source, R.id.tvTherapistStatus2, "field 'tvTherapistStatus2'", TextView.class);
    target.tvTherapistName2 = Utils.findRequiredViewAsType(source, R.id.tvTherapistName2, "field 'tvTherapistName2'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvExtrasTitle1 = Utils.findRequiredViewAsType(source, R.id.tvExtrasTitle1, "field 'tvExtrasTitle1'", TextView.class);
    target.tvExtrasTitle2 = Utils.findRequiredViewAsType(source, R.id.tvExtrasTitle2, "field 'tvExtrasTitle2'", TextView.class);
    target.llExtrasList1 = Utils.findRequiredViewAsType(source, R.id.llExtrasList1, "field 'llExtrasList1'", LinearLayout.class);
    target.llExtrasList2 = Utils.findRequiredViewAsType(source, R.id.llExtrasList2, "field 'llExtrasList2'", LinearLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", ImageView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btnChat, "field 'btnChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSingleAppointment target = this.target;
    // A second unbind on the same instance throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance no longer refers to the fragment.
    this.target = null;

    // Every field assigned in the constructor is reset here, so after unbind the fragment holds no
    // references to the old view tree.
    target.loTimeline = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.loTherapist1 = null;
    target.tvTherapistStatus1 = null;
    target.tvTherapistName1 = null;
    target.ivAvatar1 = null;
    target.loTherapist2 = null;
    target.tvTherapistStatus2 = null;
    target.tvTherapistName2 = null;
    target.ivAvatar2 = null;
    target.tvExtrasTitle1 = null;
    target.tvExtrasTitle2 = null;
    target.llExtrasList1 = null;
    target.llExtrasList2 = null;
    target.btnAction = null;
    target.btnCall = null;
    target.btnChat = null;
  }
}
