/*
 * Lists ParseObject rows that each point to an addon through the "addonId" key and carry an
 * integer "price". Each row shows the addon's name and the price prefixed with "+". Rows have no
 * click handling, and the adapter reads directly from the list it was given.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.framework.Utils;

public class AddonsManRecyclerViewAdapter extends RecyclerView.Adapter<AddonsManRecyclerViewAdapter.AddonSelectorViewHolder> {

    private List<ParseObject> items;
    private Activity contextCompat;

    public AddonsManRecyclerViewAdapter(List<ParseObject> items, Activity contextCompat) {
        this.items = items;
        this.contextCompat = contextCompat;
    }


    @NonNull
    @Override
    public AddonSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon_man, null, false);
        return new AddonSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonsManRecyclerViewAdapter.AddonSelectorViewHolder holder, int position) {
        holder.bindServiceData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddonSelectorViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvPrice;

        public AddonSelectorViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);

        }

        public void bindServiceData(ParseObject object) {
            // Logs the addon name at error level on every bind. getParseObject("addonId") must not
            // be null here, or the chained get throws.
            Log.e("ParseObject", ""+object.getParseObject("addonId").get("name"));
            // The pointer object must be a ParseAddon instance, or this cast throws
            // ClassCastException.
            tvName.setText(((ParseAddon)object.getParseObject("addonId")).getName());
            // For example, a price of 150 shows as "+" followed by Utils.moneyFormat(150).
            tvPrice.setText("+" + Utils.moneyFormat(object.getInt("price")));
        }
    }

}
