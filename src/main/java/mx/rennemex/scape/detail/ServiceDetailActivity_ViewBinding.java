/*
 * Fills and clears the @BindView fields of ServiceDetailActivity. The one-argument constructor
 * searches the activity's window decor view, the two-argument one any given view, and both look up
 * the eight ids with butterknife's findRequiredViewAsType, which throws if a view is absent or not
 * of the expected class. unbind nulls all eight fields and can succeed only once per instance.
 */
package mx.rennemex.scape.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

@UiThread
public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // The decor view contains the content view, so this must run after setContentView for the
    // lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.ivServicePhoto = Utils.findRequiredViewAsType(source, R.id.ivServicePhoto, "field 'ivServicePhoto'", AppCompatImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServiceShortDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceShortDescription, "field 'tvServiceShortDescription'", TextView.class);
    target.tvServiceLargeDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceLargeDescription, "field 'tvServiceLargeDescription'", TextView.class);
    target.tvServiceBenefits = Utils.findRequiredViewAsType(source, R.id.tvServiceBenefits, "field 'tvServiceBenefits'", TextView.class);
    target.tvServiceBrands = Utils.findRequiredViewAsType(source, R.id.tvServiceBrands, "field 'tvServiceBrands'", TextView.class);
    target.CollabsRecyclerView = Utils.findRequiredViewAsType(source, R.id.CollabsRecyclerView, "field 'CollabsRecyclerView'", RecyclerView.class);
    target.imvTitle = Utils.findRequiredViewAsType(source, R.id.imvTitle, "field 'imvTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected above.
    this.target = null;

    target.ivServicePhoto = null;
    target.tvServiceName = null;
    target.tvServiceShortDescription = null;
    target.tvServiceLargeDescription = null;
    target.tvServiceBenefits = null;
    target.tvServiceBrands = null;
    target.CollabsRecyclerView = null;
    target.imvTitle = null;
  }
}
