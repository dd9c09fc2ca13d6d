/*
 * Fills every view field the customize-service fragment uses by looking each id up under the
 * fragment's root view, and nulls them all again when unbound. The fields cover a continue button,
 * single or couple type selectors, three duration options with prices, two service lists,
 * therapist gender selectors for two therapists, and two add-on sections with a banner. Each
 * lookup is required, so a layout missing any of these ids fails as soon as binding starts instead
 * of at first use.
 */
package mx.rennemex.scape.customizeService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.rennemex.scape.R;

public class CustomizeServiceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are written; set to null by unbind, which serves as the marker
     * that the bindings are gone.
     */
    private CustomizeServiceFragment target;

    /**
     * Only a constructor that takes an explicit root is offered, so the caller must pass the
     * fragment's inflated view.
     */
    public CustomizeServiceFragment_ViewBinding(CustomizeServiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under source or the view cannot be cast
        // to the given class; the quoted field name appears in that error.
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
        target.tvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTypeTitle, "field 'tvServiceTypeTitle'", TextView.class);
        target.containerServiceType = Utils.findRequiredViewAsType(source, R.id.containerServiceType, "field 'containerServiceType'", ViewGroup.class);
        target.selectorSingleType = Utils.findRequiredViewAsType(source, R.id.selectorSingleType, "field 'selectorSingleType'", LinearLayout.class);
        target.selectorCoupleType = Utils.findRequiredViewAsType(source, R.id.selectorCoupleType, "field 'selectorCoupleType'", LinearLayout.class);
        target.containerDuration = Utils.findRequiredViewAsType(source, R.id.containerDuration, "field 'containerDuration'", ViewGroup.class);
        target.tvDurationTitle = Utils.findRequiredViewAsType(source, R.id.tvDurationTitle, "field 'tvDurationTitle'", TextView.class);
        // The three duration options share one pattern: a clickable row plus a duration title and
        // a price title for each.
        target.selectorDurationOption1 = Utils.findRequiredViewAsType(source, R.id.selectorDurationOption1, "field 'selectorDurationOption1'", LinearLayout.class);
        target.tvDurationOption1Title = Utils.findRequiredViewAsType(source, R.id.tvDurationOption1Title, "field 'tvDurationOption1Title'", TextView.class);
        target.tvPriceOption1Title = Utils.findRequiredViewAsType(source, R.id.tvPriceOption1Title, "field 'tvPriceOption1Title'", TextView.class);
        target.selectorDurationOption2 = Utils.findRequiredViewAsType(source, R.id.selectorDurationOption2, "field 'selectorDurationOption2'", LinearLayout.class);
        // The separators are fetched with findRequiredView and no cast, so any view type is
        // accepted for them, but they must still exist.
        target.separatorDurationOption2 = Utils.findRequiredView(source, R.id.separatorDurationOption2, "field 'separatorDurationOption2'");
        target.tvDurationOption2Title = Utils.findRequiredViewAsType(source, R.id.tvDurationOption2Title, "field 'tvDurationOption2Title'", TextView.class);
        target.tvPriceOption2Title = Utils.findRequiredViewAsType(source, R.id.tvPriceOption2Title, "field 'tvPriceOption2Title'", TextView.class);
        target.selectorDurationOption3 = Utils.findRequiredViewAsType(source, R.id.selectorDurationOption3, "field 'selectorDurationOption3'", LinearLayout.class);
        target.separatorDurationOption3 = Utils.findRequiredView(source, R.id.separatorDurationOption3, "field 'separatorDurationOption3'");
        target.tvDurationOption3Title = Utils.findRequiredViewAsType(source, R.id.tvDurationOption3Title, "field 'tvDurationOption3Title'", TextView.class);
        target.tvPriceOption3Title = Utils.findRequiredViewAsType(source, R.id.tvPriceOption3Title, "field 'tvPriceOption3Title'", TextView.class);
        // The first service block has no container field, while the second has containerService2,
        // so only the second can be shown or hidden as a whole.
        target.tvService1Title = Utils.findRequiredViewAsType(source, R.id.tvService1Title, "field 'tvService1Title'", TextView.class);
        target.service1RecyclerView = Utils.findRequiredViewAsType(source, R.id.service1RecyclerView, "field 'service1RecyclerView'", RecyclerView.class);
        target.containerService2 = Utils.findRequiredViewAsType(source, R.id.containerService2, "field 'containerService2'", ViewGroup.class);
        target.tvService2Title = Utils.findRequiredViewAsType(source, R.id.tvService2Title, "field 'tvService2Title'", TextView.class);
        target.service2RecyclerView = Utils.findRequiredViewAsType(source, R.id.service2RecyclerView, "field 'service2RecyclerView'", RecyclerView.class);
        // Each therapist has its own container and female, male and both selectors, which lets the
        // second therapist's set be handled apart from the first.
        target.containerGenderTherapist1 = Utils.findRequiredViewAsType(source, R.id.containerGenderTherapist1, "field 'containerGenderTherapist1'", ViewGroup.class);
        target.containerGenderTherapist2 = Utils.findRequiredViewAsType(source, R.id.containerGenderTherapist2, "field 'containerGenderTherapist2'", ViewGroup.class);
        target.selectorGenderFemaleTherapist1 = Utils.findRequiredViewAsType(source, R.id.selectorGenderFemaleTherapist1, "field 'selectorGenderFemaleTherapist1'", LinearLayout.class);
        target.selectorGenderMaleTherapist1 = Utils.findRequiredViewAsType(source, R.id.selectorGenderMaleTherapist1, "field 'selectorGenderMaleTherapist1'", LinearLayout.class);
        target.selectorGenderBothTherapist1 = Utils.findRequiredViewAsType(source, R.id.selectorGenderBothTherapist1, "field 'selectorGenderBothTherapist1'", LinearLayout.class);
        target.selectorGenderFemaleTherapist2 = Utils.findRequiredViewAsType(source, R.id.selectorGenderFemaleTherapist2, "field 'selectorGenderFemaleTherapist2'", LinearLayout.class);
        target.selectorGenderMaleTherapist2 = Utils.findRequiredViewAsType(source, R.id.selectorGenderMaleTherapist2, "field 'selectorGenderMaleTherapist2'", LinearLayout.class);
        target.selectorGenderBothTherapist2 = Utils.findRequiredViewAsType(source, R.id.selectorGenderBothTherapist2, "field 'selectorGenderBothTherapist2'", LinearLayout.class);
        // The two "both" text views are bound in reverse order, 2 before 1; lookup order does not
        // change the result.
        target.txtvGenderBoth2 = Utils.findRequiredViewAsType(source, R.id.txtvGenderBoth2, "field 'txtvGenderBoth2'", TextView.class);
        target.txtvGenderBoth1 = Utils.findRequiredViewAsType(source, R.id.txtvGenderBoth1, "field 'txtvGenderBoth1'", TextView.class);
        // Each add-on section has a container, an add button, a list and a title, bound once for
        // each index.
        target.containerAdddons = Utils.findRequiredViewAsType(source, R.id.containerAdddons, "field 'containerAdddons'", LinearLayout.class);
        target.containerAdddons2 = Utils.findRequiredViewAsType(source, R.id.containerAdddons2, "field 'containerAdddons2'", LinearLayout.class);
        target.btnAddAddon = Utils.findRequiredViewAsType(source, R.id.btnAddAddon, "field 'btnAddAddon'", LinearLayout.class);
        target.btnAddAddon2 = Utils.findRequiredViewAsType(source, R.id.btnAddAddon2, "field 'btnAddAddon2'", LinearLayout.class);
        target.Addons1RecyclerView = Utils.findRequiredViewAsType(source, R.id.Addons1RecyclerView, "field 'Addons1RecyclerView'", RecyclerView.class);
        target.Addons2RecyclerView = Utils.findRequiredViewAsType(source, R.id.Addons2RecyclerView, "field 'Addons2RecyclerView'", RecyclerView.class);
        target.addonsListTitle = Utils.findRequiredViewAsType(source, R.id.addonsListTitle, "field 'addonsListTitle'", TextView.class);
        target.addonsListTitle2 = Utils.findRequiredViewAsType(source, R.id.addonsListTitle2, "field 'addonsListTitle2'", TextView.class);
        // The banner is the last binding; if any earlier lookup throws, the fields after it stay
        // unset.
        target.bannerAdddons = Utils.findRequiredViewAsType(source, R.id.bannerAdddons, "field 'bannerAdddons'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomizeServiceFragment target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binder no longer holds the fragment, even while
        // its fields are being reset below.
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment stops referencing
        // views after its view is gone; a field added to one list must also be added to the other.
        target.btnContinue = null;
        target.tvServiceTypeTitle = null;
        target.containerServiceType = null;
        target.selectorSingleType = null;
        target.selectorCoupleType = null;
        target.containerDuration = null;
        target.tvDurationTitle = null;
        target.selectorDurationOption1 = null;
        target.tvDurationOption1Title = null;
        target.tvPriceOption1Title = null;
        target.selectorDurationOption2 = null;
        target.separatorDurationOption2 = null;
        target.tvDurationOption2Title = null;
        target.tvPriceOption2Title = null;
        target.selectorDurationOption3 = null;
        target.separatorDurationOption3 = null;
        target.tvDurationOption3Title = null;
        target.tvPriceOption3Title = null;
        target.tvService1Title = null;
        target.service1RecyclerView = null;
        target.containerService2 = null;
        target.tvService2Title = null;
        target.service2RecyclerView = null;
        target.containerGenderTherapist1 = null;
        target.containerGenderTherapist2 = null;
        target.selectorGenderFemaleTherapist1 = null;
        target.selectorGenderMaleTherapist1 = null;
        target.selectorGenderBothTherapist1 = null;
        target.selectorGenderFemaleTherapist2 = null;
        target.selectorGenderMaleTherapist2 = null;
        target.selectorGenderBothTherapist2 = null;
        target.txtvGenderBoth2 = null;
        target.txtvGenderBoth1 = null;
        target.containerAdddons = null;
        target.containerAdddons2 = null;
        target.btnAddAddon = null;
        target.btnAddAddon2 = null;
        target.Addons1RecyclerView = null;
        target.Addons2RecyclerView = null;
        target.addonsListTitle = null;
        target.addonsListTitle2 = null;
        target.bannerAdddons = null;
    }
}
