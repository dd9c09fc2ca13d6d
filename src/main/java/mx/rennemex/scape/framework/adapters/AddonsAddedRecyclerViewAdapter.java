/*
 * Shows a list of addons, each with its name, the duration and formatted price of the price entry
 * that matches the addon's selected price id, and an image loaded with Picasso. The isCheckout
 * flag given at construction picks one of two row layouts for every row. Only outside checkout is
 * a remove icon looked up and wired to OnAddonRemoveClickListener, which receives the addon plus
 * the coupleAddon flag fixed at construction. Rows read straight from the list passed in, so edits
 * to that list appear only after the adapter is notified.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalogAddons;
import mx.rennemex.scape.framework.Utils;

public class AddonsAddedRecyclerViewAdapter extends RecyclerView.Adapter<AddonsAddedRecyclerViewAdapter.AddonSelectorViewHolder> {

    private List<ParseAddon> items;
    private OnAddonRemoveClickListener listener;
    private Activity contextCompat;
    private boolean isCheckout;
    private boolean coupleAddon;

    public AddonsAddedRecyclerViewAdapter(List<ParseAddon> items, OnAddonRemoveClickListener listener, Activity contextCompat, boolean isCheckout, boolean coupleAddon) {
        this.items = items;
        this.listener = listener;
        this.contextCompat = contextCompat;
        this.isCheckout = isCheckout;
        this.coupleAddon = coupleAddon;
    }


    @NonNull
    @Override
    public AddonSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not apply the row root's layout_ attributes, and
        // RecyclerView supplies its own default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(isCheckout ? R.layout.item_addon_selection : R.layout.item_addon_added, null, false);
        return new AddonsAddedRecyclerViewAdapter.AddonSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonsAddedRecyclerViewAdapter.AddonSelectorViewHolder holder, int position) {
        holder.bindServiceData(items.get(position));
        // tvDelete is only looked up when isCheckout is false, so in checkout it stays null and
        // must not be touched here. The lambda keeps the bind-time position and reads
        // items.get(position) when tapped.
        if (!isCheckout)
            holder.tvDelete.setOnClickListener(v -> listener.onAddonRemove(items.get(position), coupleAddon));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddonSelectorViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvDuration, tvPrice;
        private ImageView tvDelete, imvAddon;

        public AddonSelectorViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // This reads the outer adapter's isCheckout, the same flag onBindViewHolder checks
            // before using tvDelete.
            if (!isCheckout)
                tvDelete = itemView.findViewById(R.id.tvDelete);
            imvAddon = itemView.findViewById(R.id.imvAddon);

        }

        public void bindServiceData(ParseAddon parseAddon) {
            // Takes the first price whose objectId equals getPriceSelected(). For example, prices
            // [a, b] with selected id "b" give b. No match gives null, and then the duration and
            // price texts are not set.
            ParsePriceCatalogAddons selectedServicePrice = parseAddon.getPrices().stream().filter(parseServicePrice -> parseServicePrice.getObjectId().equals(parseAddon.getPriceSelected())).findFirst().orElse(null);

            tvName.setText(parseAddon.getName());
            if (selectedServicePrice != null) {
                tvDuration.setText(selectedServicePrice.getDuration() + " min");
                tvPrice.setText(Utils.moneyFormat(selectedServicePrice.getPrice()));
            }

            // Any exception while reading the URL or starting the Picasso load is printed, and the
            // image view is left as it was.
            try {
                String url = parseAddon.getImageUrl();
                Picasso.get().load(url).into(imvAddon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the remove icon. coupleAddon is passed back unchanged from the adapter's
     * constructor.
     */
    public interface OnAddonRemoveClickListener {
        void onAddonRemove(ParseAddon parseAddons, boolean coupleAddon);
    }


}
