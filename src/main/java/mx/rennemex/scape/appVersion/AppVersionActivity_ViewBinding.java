/*
 * Wires the views of AppVersionActivity's layout into its five annotated fields and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * accepts any root view. Each lookup is required, so a missing id or a wrong view type fails
 * inside the constructor rather than later. unbind releases the references and may be called only
 * once.
 */
package mx.rennemex.scape.appVersion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class AppVersionActivity_ViewBinding implements Unbinder {
  private AppVersionActivity target;

  public AppVersionActivity_ViewBinding(AppVersionActivity target) {
    // The views exist in the decor view only after setContentView has inflated the layout, so
    // binding must follow it, as the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public AppVersionActivity_ViewBinding(AppVersionActivity target, View source) {
    this.target = target;

    target.ivPromotionalImage = Utils.findRequiredViewAsType(source, R.id.ivPromotionalImage, "field 'ivPromotionalImage'", AppCompatImageView.class);
    target.tvPromotionalTitle = Utils.findRequiredViewAsType(source, R.id.tvPromotionalTitle, "field 'tvPromotionalTitle'", TextView.class);
    target.tvPromotionalFeatures = Utils.findRequiredViewAsType(source, R.id.tvPromotionalFeatures, "field 'tvPromotionalFeatures'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    AppVersionActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPromotionalImage = null;
    target.tvPromotionalTitle = null;
    target.tvPromotionalFeatures = null;
    target.btnDownload = null;
    target.btnSkip = null;
  }
}
