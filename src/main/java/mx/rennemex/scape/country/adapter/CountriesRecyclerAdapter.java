/*
 * Shows a list of countries with their names and flags, tinting the row of the country saved in
 * Prefs and showing the saved city name under it. The saved country is read once in the
 * constructor, so later changes in Prefs show up only with a new adapter. Taps are forwarded to
 * the OnCountryItemClickListener along with the country at the bound position.
 */
package mx.rennemex.scape.country.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseFile;
import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.Prefs;

public class CountriesRecyclerAdapter extends RecyclerView.Adapter<CountriesRecyclerAdapter.CountryViewHolder> {

    private List<ParseCountry> countries;
    private OnCountryItemClickListener listener;
    private Context context;
    /**
     * Null when no country has been saved, in which case no row is highlighted. It is matched
     * against rows by code, not by identity.
     */
    private ParseCountry countrySelected;

    public CountriesRecyclerAdapter(List<ParseCountry> countries, OnCountryItemClickListener listener, Context context) {
        this.countries = countries;
        this.listener = listener;
        this.context = context;
        countrySelected = Prefs.with(context).getCountrySelected();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.setCountryData(countries.get(position));
        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelected(countries.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface OnCountryItemClickListener {
        void onCountrySelected(ParseCountry parseCountry);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        private TextView countryNameTextView;
        private TextView cityNameTextView;
        private AppCompatImageView countryFlagImageView;
        private AppCompatImageView ivCheckbox;
        /**
         * Holds the same view as the inherited itemView; setCountryData uses it to tint the row
         * background.
         */
        private View itemView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryNameTextView = itemView.findViewById(R.id.countryNameTextView);
            cityNameTextView = itemView.findViewById(R.id.cityNameTextView);
            countryFlagImageView = itemView.findViewById(R.id.countryFlagImageView);
            ivCheckbox = itemView.findViewById(R.id.ivCheckbox);
            this.itemView = itemView;
        }

        public void setCountryData(ParseCountry countryItem) {
            countryNameTextView.setText(countryItem.getName());
            // Comparing codes with equals lets the country loaded from Prefs match the catalog
            // entry that has the same code.
            boolean isItemSelected = countrySelected != null && countrySelected.getCode().equals(countryItem.getCode());
            // The tint is set in both cases on every bind because holders are recycled; a reused
            // row would otherwise keep the tint from the country it showed before.
            itemView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat
                    .getColor(context.getResources(), isItemSelected ? R.color.baseTransparent2 : R.color.baseTransparent3, null)));
            if (isItemSelected) {
                cityNameTextView.setVisibility(View.VISIBLE);
                cityNameTextView.setText(Prefs.with(context).loadRaw("city_name"));
            } else {
                // Hiding the city explicitly matters for recycled rows, which could otherwise
                // still show the city line of a previously selected row.
                cityNameTextView.setVisibility(View.GONE);
            }

            try {
                ParseFile parseFile = countryItem.getParseFile("flagImage");
                // Upgrade plain http URLs to https
                Picasso.get().load(parseFile.getUrl().replaceFirst("^http://", "https://"))
                        .into(countryFlagImageView);
            } catch (Exception e) {
                // If getParseFile yields null because "flagImage" is unset, getUrl throws. That
                // exception, like any load failure here, is only printed, and the row keeps its
                // name and tint.
                e.printStackTrace();
            }
        }
    }
}
