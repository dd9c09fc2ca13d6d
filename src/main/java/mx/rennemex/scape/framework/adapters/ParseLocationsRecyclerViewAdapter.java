/*
 * Lists ParseLocation records in the same item_city_spinner row layout used for cart locations,
 * with a text title and a tap listener but no image loading. onBindViewHolder builds each title
 * from the record's "area", "location" and "fullName" values. Row count and lookups come from the
 * items list passed to the constructor.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseLocation;

public class ParseLocationsRecyclerViewAdapter extends RecyclerView.Adapter<ParseLocationsRecyclerViewAdapter.ParseLocationsViewHolder> {

    /**
     * Keeps the row's image and text views found once when the row is created.
     */
    public class ParseLocationsViewHolder extends RecyclerView.ViewHolder {

        private ImageView cityFlag;
        private TextView cityTitle;
        public ParseLocationsViewHolder(View itemView) {
            super(itemView);
            cityFlag = itemView.findViewById(R.id.city_image);
            cityTitle = itemView.findViewById(R.id.city_text);
        }
    }

    /**
     * Implemented by the host, which receives the ParseLocation of the row that was tapped.
     */
    public interface OnParseLocatiomItemClickListener {
        void onLocationSelected(ParseLocation city);
    }

    private ArrayList<ParseLocation> items;
    private OnParseLocatiomItemClickListener listener;
    private Activity contextCompat;
    private ParseLocation currentLocationSelected;


    public ParseLocationsRecyclerViewAdapter(ArrayList<ParseLocation> items, ParseLocation currentLocationSelected, OnParseLocatiomItemClickListener listener, Activity contextCompat) {
        this.items = items;
        this.listener = listener;
        this.contextCompat = contextCompat;
        this.currentLocationSelected = currentLocationSelected;
    }

    @Override
    public ParseLocationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_spinner, null, false);
        ParseLocationsViewHolder holder = new ParseLocationsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ParseLocationsViewHolder holder, int position) {
        // The title defaults to the "area" value alone.
        String nameLocation = items.get(position).getString("area");
        // The match is exact and case-sensitive. "location" must be non-null here or equals throws
        // NullPointerException.
        if (items.get(position).getString("location").equals("CDMX") || items.get(position).getString("location").equals("Santiago")) {
            // When the match succeeds, "fullName" and a space go in front of the area, e.g.
            // fullName "Norte" with area "Centro" gives "Norte Centro".
            nameLocation = items.get(position).getString("fullName") + " " + nameLocation;
        }
        holder.cityTitle.setText(nameLocation);
        // The position is the one given at bind time, and the item is looked up only when the row
        // is tapped.
        holder.itemView.setOnClickListener(v -> listener.onLocationSelected(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
