/*
 * Shows a list of cart locations as rows with a city title and a flag image loaded through
 * Picasso, and reports a tapped row to the caller. RecyclerView asks onCreateViewHolder for rows,
 * fills them in onBindViewHolder from the items list held by reference, and sizes the list through
 * getItemCount. Changes to that list therefore need to be announced to the adapter before the next
 * layout pass.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.shoppingcart.CartLocation;

public class LocationsRecyclerViewAdapter extends RecyclerView.Adapter<LocationsRecyclerViewAdapter.LocationsViewHolder> {

    /**
     * Keeps the two child views of an item_city_spinner row so each bind does not search the
     * layout again.
     */
    public class LocationsViewHolder extends RecyclerView.ViewHolder {

        private ImageView cityFlag;
        private TextView cityTitle;
        public LocationsViewHolder(View itemView) {
            super(itemView);
            cityFlag = itemView.findViewById(R.id.city_image);
            cityTitle = itemView.findViewById(R.id.city_text);
        }
    }

    /**
     * Implemented by the host, which receives the CartLocation of the row that was tapped.
     */
    public interface OnLocatiomItemClickListener {
        void onLocationSelected(CartLocation city);
    }

    private ArrayList<CartLocation> items;
    private OnLocatiomItemClickListener listener;
    private Activity contextCompat;
    private CartLocation currentLocationSelected;


    public LocationsRecyclerViewAdapter(ArrayList<CartLocation> items, CartLocation currentLocationSelected, OnLocatiomItemClickListener listener, Activity contextCompat) {
        this.items = items;
        this.listener = listener;
        this.contextCompat = contextCompat;
        this.currentLocationSelected = currentLocationSelected;
    }

    @Override
    public LocationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_spinner, null, false);
        LocationsViewHolder holder = new LocationsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LocationsViewHolder holder, int position) {
        holder.cityTitle.setText(items.get(position).getTitle());
        String urlIcon = items.get(position).getIcon().getState().getUrl().replace("http://", "https://");
        Picasso.get().load(urlIcon).into(holder.cityFlag);
        // The lambda keeps the position given at bind time and reads the item only when the row is
        // tapped.
        holder.itemView.setOnClickListener(v -> listener.onLocationSelected(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
