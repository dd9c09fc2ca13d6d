/*
 * Connects FragmentProfile's twelve annotated view fields to the views in its inflated layout and
 * releases them again. The constructor finds each view by id in the source view and casts it to
 * the field's type. A missing view, or one of another type, raises an exception whose message
 * names the field, so the layout must contain every listed id. Each lookup is independent, so the
 * order of the assignments does not matter. unbind copies the target to a local, clears the stored
 * reference first and then nulls every field; calling it a second time throws
 * IllegalStateException.
 */
package mx.rennemex.scape.Main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  private FragmentProfile target;

  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
    this.target = target;

    target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
    target.tvServiceCompleted = Utils.findRequiredViewAsType(source, R.id.tvServiceCompleted, "field 'tvServiceCompleted'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.containerCountry = Utils.findRequiredViewAsType(source, R.id.containerCountry, "field 'containerCountry'", ViewGroup.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.containerWallet = Utils.findRequiredViewAsType(source, R.id.containerWallet, "field 'containerWallet'", ViewGroup.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.containerSettings = Utils.findRequiredViewAsType(source, R.id.containerSettings, "field 'containerSettings'", ConstraintLayout.class);
    target.containerPhone = Utils.findRequiredViewAsType(source, R.id.containerPhone, "field 'containerPhone'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteAccount = null;
    target.tvServiceCompleted = null;
    target.tvUsername = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.containerCountry = null;
    target.tvCountry = null;
    target.ivAvatar = null;
    target.containerWallet = null;
    target.tvWallet = null;
    target.containerSettings = null;
    target.containerPhone = null;
  }
}
