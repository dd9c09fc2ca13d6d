/*
 * Lists services to choose from, marking the one whose objectId matches the current selection and
 * showing the price that fits a given duration. The holder finds its views once, and
 * bindServiceData sets the selection background, title, price line and image from a CartService.
 * Each row has two tap targets. The whole row reports a selection together with the selector type
 * given at construction, and the info container asks for that service's details. The current
 * selection and the duration are set only in the constructor.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.customizeService.CustomizeServiceFragment;
import mx.rennemex.scape.domain.models.shoppingcart.CartPriceCatalog;
import mx.rennemex.scape.domain.models.shoppingcart.CartService;

public class ServiceSelectionRecyclerViewAdapter extends RecyclerView.Adapter<ServiceSelectionRecyclerViewAdapter.ServiceSelectorViewHolder> {

    private List<CartService> items;
    /**
     * Compared by objectId with every bound service, so it must not be null when rows are bound.
     */
    private CartService currentServiceSelected;
    private OnServiceItemClickListener listener;
    /**
     * Matched against each price's getDuration to choose the price title shown.
     */
    private int duration;
    private Activity contextCompat;
    /**
     * Passed through unchanged with every row selection so the listener can tell which selector
     * raised it.
     */
    private CustomizeServiceFragment.SelectorType selectorType;

    public ServiceSelectionRecyclerViewAdapter(List<CartService> items, CartService currentServiceSelected, int duration,
                                               OnServiceItemClickListener listener, Activity contextCompat,
                                               CustomizeServiceFragment.SelectorType selectorType) {
        this.items = items;
        this.listener = listener;
        this.duration = duration;
        this.contextCompat = contextCompat;
        this.selectorType = selectorType;
        this.currentServiceSelected = currentServiceSelected;
    }

    @Override
    public ServiceSelectorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_selection, null, false);
        return new ServiceSelectorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceSelectorViewHolder holder, final int position) {
        holder.bindServiceData(items.get(position));
        holder.itemView.setOnClickListener(view -> listener.onServiceSelected(items.get(position), selectorType));
        // The info container has its own click handler, so a tap on it is handled there and goes
        // to details instead of to the row's selection handler.
        holder.containerInfo.setOnClickListener(view -> listener.onDetailServiceSelected(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ServiceSelectorViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView backgroundImageView;
        private TextView tvTitle;
        private TextView tvPrice;
        private LinearLayout containerInfo;
        private LinearLayout containerSelection;

        public ServiceSelectorViewHolder(View itemView) {
            super(itemView);
            backgroundImageView = (AppCompatImageView) itemView.findViewById(R.id.imvBackground);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            containerInfo = (LinearLayout) itemView.findViewById(R.id.containerInfo);
            containerSelection = (LinearLayout) itemView.findViewById(R.id.containerSelection);
        }

        public void bindServiceData(CartService service) {
            // Compared by id, not by instance, so a different CartService object with the same
            // objectId is still shown as selected.
            boolean serviceSelected = service.getObjectId().equals(currentServiceSelected.getObjectId());
            containerSelection.setBackgroundDrawable(ContextCompat.getDrawable(contextCompat,
                    serviceSelected ? R.drawable.bg_service_selected_rounded :
                            R.drawable.bg_service_unselected_rounded));
            tvTitle.setText(service.getName());

            // With a null price list, this bind call leaves tvPrice untouched.
            if (service.getPrices() != null) {
                if (!service.getPrices().isEmpty()) {
                    tvPrice.setVisibility(View.VISIBLE);
                    // A single price is shown as a default, and the loop below can replace it.
                    // Example: prices with durations 60 and 90 and a duration of 90 show the title
                    // of the 90 entry. With two prices and a duration of 30, no text is set in
                    // this call. When several prices match, the last one wins.
                    if (service.getPrices().size() == 1) {
                        tvPrice.setText(service.getPrices().get(0).getPriceTitle());
                    }
                    for (CartPriceCatalog price : service.getPrices()) {
                        if (price.getDuration() == duration) {
                            tvPrice.setText(price.getPriceTitle());
                        }
                    }
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
            }

            try {
                // upgrade plain http image urls to https
                String imageUrl = service.getImageUrl().getState().getUrl().replaceFirst("^http:", "https:");
                Picasso.get().load(imageUrl).into(backgroundImageView);
            } catch (Exception e) {
                // A failure anywhere in the chain, such as a null image, state or url, or an
                // exception from the load, cancels any pending Picasso load into this view and
                // clears the image. A reused row therefore does not keep the previous service's
                // picture.
                e.printStackTrace();
                Picasso.get().cancelRequest(backgroundImageView);
                backgroundImageView.setImageDrawable(null);
            }
        }
    }

    /**
     * One callback for each of the two tap targets on a row.
     */
    public interface OnServiceItemClickListener {
        void onServiceSelected(CartService service, CustomizeServiceFragment.SelectorType selectorType);
        void onDetailServiceSelected(CartService service);
    }
}
