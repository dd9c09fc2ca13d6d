/*
 * Lists locations, each showing a display name and a marker icon. The marker is active when the
 * location's objectId equals the last location id stored in Prefs. Tapping a row passes its
 * ParseLocation to OnCityItemClickListener. The adapter never writes Prefs, so a marker only
 * changes when its row is bound again.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseLocation;
import mx.rennemex.scape.framework.Prefs;

public class CitiesRecyclerViewAdapter extends RecyclerView.Adapter<CitiesRecyclerViewAdapter.AddonSelectorViewHolder> {

    private List<ParseLocation> items;
    private OnCityItemClickListener listener;
    private Activity contextCompat;

    public CitiesRecyclerViewAdapter(List<ParseLocation> items, OnCityItemClickListener listener, Activity contextCompat) {
        this.items = items;
        this.listener = listener;
        this.contextCompat = contextCompat;
    }


    @NonNull
    @Override
    public AddonSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, null, false);
        return new CitiesRecyclerViewAdapter.AddonSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CitiesRecyclerViewAdapter.AddonSelectorViewHolder holder, int position) {
        holder.bindServiceData(items.get(position));
        // The lambda keeps the bind-time position and reads items.get(position) when tapped.
        holder.itemView.setOnClickListener(v -> listener.onLocationItemSelected(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddonSelectorViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCity;
        private ImageView ivItemCheckbox;

        public AddonSelectorViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCity = itemView.findViewById(R.id.tvCity);
            ivItemCheckbox = itemView.findViewById(R.id.ivItemCheckbox);
        }

        public void bindServiceData(ParseLocation parseLocation) {
            String area = parseLocation.getString("area");
            // Locations whose "location" is exactly "CDMX" or "Santiago de Chile" show "fullName";
            // every other location shows "area". For example, "CDMX" shows its fullName and any
            // other value shows its area. A missing "location" makes the equals call throw.
            String city = (parseLocation.getString("location").equals("CDMX") || parseLocation.getString("location").equals("Santiago de Chile")) ? parseLocation.getString("fullName") : area;
            tvCity.setText(city);

            // Prefs is read on each bind, so the marker matches the stored id at the time the row
            // is bound.
            ivItemCheckbox.setImageDrawable(AppCompatResources.getDrawable(contextCompat, parseLocation.getObjectId().equals(Prefs.with(contextCompat).getLastLocationIdSelected()) ? R.drawable.ic_marker_active : R.drawable.ic_marker_inactive));
        }
    }

    public interface OnCityItemClickListener {
        void onLocationItemSelected(ParseLocation parseLocation);
    }

}
