/*
 * Shows home catalog entries in a RecyclerView, each row with a background image, a title, a
 * subtitle and a colored action button, and reports a tap on a whole row to a listener.
 * onCreateViewHolder inflates item_home_catalog, and the holder looks up its four views once.
 * onBindViewHolder fills those views from the entry at the given position and attaches a click
 * handler that passes that same entry to the listener. The activity given to the constructor is
 * used only to resolve the button's color resource.
 */
package mx.rennemex.scape.framework.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseHomeCatalog;

public class HomeCatalogRecyclerViewAdapter extends RecyclerView.Adapter<HomeCatalogRecyclerViewAdapter.HomeCatalogViewHolder> {

    private List<ParseHomeCatalog> homeItems;
    private OnHomeCatalogItemClickListener listener;
    /**
     * Context for ContextCompat.getColor when a row is bound.
     */
    private Activity contextCompat;

    public HomeCatalogRecyclerViewAdapter(List<ParseHomeCatalog> homeItems, OnHomeCatalogItemClickListener listener,
                                          Activity contextCompat) {
        this.homeItems = homeItems;
        this.listener = listener;
        this.contextCompat = contextCompat;
    }

    @Override
    public HomeCatalogViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_catalog, null, false);
        return new HomeCatalogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeCatalogViewHolder holder, final int position) {
        holder.bindHomeCatalogData(homeItems.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again at click time, using the position captured when the row
                // was bound.
                listener.onHomeCatalogSelected(homeItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the row count is whatever size it has when
        // RecyclerView asks.
        return homeItems.size();
    }

    public class HomeCatalogViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView backgroundImageView;
        private TextView txtvTitle;
        private TextView txtvSubtitle;
        private Button btnMainAction;

        public HomeCatalogViewHolder(View itemView) {
            super(itemView);
            backgroundImageView = (AppCompatImageView) itemView.findViewById(R.id.imvBackground);
            txtvTitle = (TextView) itemView.findViewById(R.id.txtvTitle);
            txtvSubtitle = (TextView) itemView.findViewById(R.id.txtvSubtitle);
            btnMainAction = (Button) itemView.findViewById(R.id.btnMainAction);
        }

        public void bindHomeCatalogData(ParseHomeCatalog homeCatalog) {
            txtvTitle.setText(homeCatalog.getTitle());
            txtvSubtitle.setText(homeCatalog.getSubtitle());
            btnMainAction.setText(homeCatalog.getButtonTitle());
            // getButtonColorCode is passed to ContextCompat.getColor, so it must be a color
            // resource id rather than an ARGB value; an unknown id throws.
            btnMainAction.setBackgroundColor(ContextCompat.getColor(contextCompat,
                    homeCatalog.getButtonColorCode()));
            // An exception thrown while starting the Picasso load is printed, and the image view
            // is left as it was.
            try {
                Picasso.get().load(homeCatalog.getBackgroundImageUrl()).into(backgroundImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the hosting screen to receive the tapped entry.
     */
    public interface OnHomeCatalogItemClickListener {
        void onHomeCatalogSelected(ParseHomeCatalog service);
    }
}
