/*
 * Shows one image per CartCollab, upgrading a leading http scheme to https before loading with
 * Picasso. When the URL cannot be obtained, the row's image is cleared instead. Rows have no click
 * handling.
 */
package mx.rennemex.scape.framework.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.shoppingcart.CartCollab;

public class CollabsRecyclerViewAdapter extends RecyclerView.Adapter<CollabsRecyclerViewAdapter.AddonSelectorViewHolder> {

    private List<CartCollab> items;

    public CollabsRecyclerViewAdapter(List<CartCollab> items) {
        this.items = items;
    }


    @NonNull
    @Override
    public AddonSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collab, null, false);
        return new CollabsRecyclerViewAdapter.AddonSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollabsRecyclerViewAdapter.AddonSelectorViewHolder holder, int position) {
        holder.bindServiceData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddonSelectorViewHolder extends RecyclerView.ViewHolder {

        private ImageView imvCollab;

        public AddonSelectorViewHolder(@NonNull View itemView) {
            super(itemView);

            imvCollab = itemView.findViewById(R.id.imvCollab);

        }

        public void bindServiceData(CartCollab cartCollab) {
            try {
                // Any exception along the getImage().getState().getUrl() chain, a null step
                // included, is caught and printed, and the image is cleared.
                String url = cartCollab.getImage().getState().getUrl().replaceFirst("^http://", "https://");
                Picasso.get().load(url).into(imvCollab);
            } catch (Exception e) {
                e.printStackTrace();
                // The pending request is cancelled before clearing. Otherwise an earlier load for
                // this recycled view could finish later and overwrite the cleared image.
                Picasso.get().cancelRequest(imvCollab);
                imvCollab.setImageDrawable(null);
            }
        }
    }


}
