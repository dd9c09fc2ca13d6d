/*
 * Shows a catalog of addons as cards in alternating colors. Each card lists one tappable row per
 * price option, with duration, formatted price and a radio icon, plus an info icon. A row is drawn
 * checked when the addon with the same objectId in App.appointment has that price id selected.
 * That addon comes from getAddons2() when coupleAddon is true, otherwise from getAddons(). Tapping
 * a row gives haptic feedback, flips its icon and reports the addon and price id to
 * onAddonItemSelected. The info icon calls onDetailAddonItemSelected. The adapter never writes to
 * App.appointment, so other rows' icons only change when they are bound again.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalogAddons;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Utils;

public class AddonsListRecyclerViewAdapter extends RecyclerView.Adapter<AddonsListRecyclerViewAdapter.AddonSelectorViewHolder> {

    private List<ParseAddon> items;
    private OnAddonItemClickListener listener;
    private Activity contextCompat;
    private boolean coupleAddon;

    public AddonsListRecyclerViewAdapter(List<ParseAddon> items, boolean coupleAddon, OnAddonItemClickListener listener, Activity contextCompat) {
        this.items = items;
        this.listener = listener;
        this.contextCompat = contextCompat;
        this.coupleAddon = coupleAddon;
    }


    @NonNull
    @Override
    public AddonSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root is cast to LinearLayout, so item_addon_list must have a LinearLayout
        // root. The 50 bottom margin is in raw pixels, so the gap between cards varies with screen
        // density.
        LinearLayout view = (LinearLayout)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon_list, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 50);
        view.setLayoutParams(params);
        return new AddonsListRecyclerViewAdapter.AddonSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonsListRecyclerViewAdapter.AddonSelectorViewHolder holder, int position) {
        holder.bindServiceData(items.get(position));

        // Even positions get addons1_color and odd ones get addons2_color; for example, position 0
        // gives addons1 and position 3 gives addons2. Both branches set a color, so a recycled
        // card never keeps its old one.
        if (position % 2 == 0){
            holder.card.setCardBackgroundColor(contextCompat.getResources().getColor(R.color.addons1_color));
        }else{
            holder.card.setCardBackgroundColor(contextCompat.getResources().getColor(R.color.addons2_color));
        }

        // The click reads items.get(position) with the position captured at bind time.
        holder.imvInfo.setOnClickListener(v -> {
            listener.onDetailAddonItemSelected(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddonSelectorViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout lvOptions;
        private ImageView imgAddon, imvInfo;
        private CardView card;

        public AddonSelectorViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            lvOptions = itemView.findViewById(R.id.lvOptions);
            imgAddon = itemView.findViewById(R.id.imgAddon);
            imvInfo = itemView.findViewById(R.id.imvInfo);
            card = itemView.findViewById(R.id.cardview);

        }

        public void bindServiceData(ParseAddon parseAddon) {
            tvTitle.setText(parseAddon.getName());

            // Option rows are rebuilt only when the addon has at least one price. removeAllViews
            // runs first so that rebinding a recycled holder does not stack new rows on top of the
            // old ones.
            if (parseAddon.getPrices() != null && !parseAddon.getPrices().isEmpty()) {
                lvOptions.removeAllViews();
                for (ParsePriceCatalogAddons price : parseAddon.getPrices()) {
                    View view = View.inflate(contextCompat, R.layout.item_addon_option, null);
                    TextView tvItemDuration = view.findViewById(R.id.tvItemDuration);
                    tvItemDuration.setText(price.getDuration() + " min");
                    TextView tvItemPrice = view.findViewById(R.id.tvItemPrice);
                    tvItemPrice.setText(Utils.moneyFormat(price.getPrice()));
                    // For each price, finds the appointment addon with the same objectId. When
                    // there is none, a new ParseAddon is used for the check below.
                    ParseAddon parseServiceAdded = (coupleAddon ? App.appointment.getAddons2() : App.appointment.getAddons()).stream().filter(parseService -> parseService.getObjectId().equals(parseAddon.getObjectId())
                    ).findFirst().orElse(new ParseAddon());

                    // Worked example: an appointment addon with selected price "p2" and prices p1,
                    // p2 gives radio_off for the p1 row and radio_on for the p2 row. The value is
                    // fixed at bind time.
                    boolean isChecked = parseServiceAdded.getPriceSelected().equals(price.getObjectId());

                    ImageView ivItemCheckbox = view.findViewById(R.id.ivItemCheckbox);
                    ivItemCheckbox.setImageDrawable(AppCompatResources.getDrawable(contextCompat, isChecked ? R.drawable.radio_on : R.drawable.radio_off));
                    // The tag carries this row's price id to the click handler, which reads it
                    // back with getTag().
                    view.setTag(price.getObjectId());

                    view.setOnClickListener(vs -> {
                        vs.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        // The icon shows the opposite of the bind-time isChecked. Because
                        // isChecked never changes, repeated taps before a rebind keep showing that
                        // same icon.
                        ivItemCheckbox.setImageDrawable(AppCompatResources.getDrawable(contextCompat, !isChecked ? R.drawable.radio_on : R.drawable.radio_off));
                        listener.onAddonItemSelected(parseAddon, view.getTag().toString());
                    });

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(params);
                    // Resets the option container to full width and content height on every pass,
                    // with the same values each time.
                    LinearLayout.LayoutParams paramsLv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lvOptions.setLayoutParams(paramsLv);
                    lvOptions.addView(view);
                }
            }

            // Any exception from the URL or the Picasso load is printed, and imgAddon keeps
            // whatever it showed before.
            try {
                String url = parseAddon.getImageUrl();
                Picasso.get().load(url).into(imgAddon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks for this list. onAddonItemSelected gets the tapped row's price id taken from its
     * tag. onDetailAddonItemSelected gets the whole addon when the info icon is tapped.
     */
    public interface OnAddonItemClickListener {
        void onAddonItemSelected(ParseAddon parseAddons, String priceId);
        void onDetailAddonItemSelected(ParseAddon parseAddons);
    }


}
