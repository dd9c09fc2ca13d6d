/*
 * Binds a list of ParseChangelog entries into item_changelog rows. Each row shows the amount as
 * money, the title, a capitalised date and the description. An expiration line appears only when
 * the entry has an expiration. Tapping a row sends the entry at its bound position to the
 * listener.
 */
package mx.rennemex.scape.wallet.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseChangelog;
import mx.rennemex.scape.framework.Utils;

public class ChangelogRecyclerAdapter extends RecyclerView.Adapter<ChangelogRecyclerAdapter.ChangelogViewHolder> {

    /**
     * Kept exactly as passed; getItemCount reads its size, so it cannot be null.
     */
    private List<ParseChangelog> changelogList;
    private OnChangelogItemClickListener listener;

    public interface OnChangelogItemClickListener{
        void onChangelogSelected(ParseChangelog changelog);
    }

    public ChangelogRecyclerAdapter(List<ParseChangelog> changelogList, OnChangelogItemClickListener listener) {
        this.changelogList = changelogList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChangelogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With the parent given, the row's root layout params from the XML are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changelog,parent,false);
        return new ChangelogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChangelogViewHolder holder, final int position) {
        holder.setChangelogData(changelogList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                listener.onChangelogSelected(changelogList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return changelogList.size();
    }

    public class ChangelogViewHolder extends RecyclerView.ViewHolder {

        private TextView tvChangelogAmount;
        private TextView tvChangelogTitle;
        private TextView tvChangelogDate;
        private TextView tvChangelogDescription;
        private TextView tvChangelogExpDate;

        public ChangelogViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChangelogAmount = itemView.findViewById(R.id.tvChangelogAmount);
            tvChangelogTitle = itemView.findViewById(R.id.tvChangelogTitle);
            tvChangelogDate = itemView.findViewById(R.id.tvChangelogDate);
            tvChangelogDescription = itemView.findViewById(R.id.tvChangelogDescription);
            tvChangelogExpDate = itemView.findViewById(R.id.tvChangelogExpDate);
        }

        public void setChangelogData(ParseChangelog changelog){
            // The change amount is wrapped in a Double before Utils.moneyFormat formats it.
            tvChangelogAmount.setText(Utils.moneyFormat(Double.valueOf(changelog.getChangeAmount())));
            tvChangelogTitle.setText(changelog.getChangeTitle());
            String date = Utils.walletDateTimeFormat(changelog.getDate(), null);
            String formattedDate = Utils.capWordFirstLetter(date);
            tvChangelogDate.setText(formattedDate);
            tvChangelogDescription.setText(changelog.getChangeDescription());
            // Rows are recycled, so visibility must be reset on every bind, not only for entries
            // with an expiration.
            tvChangelogExpDate.setVisibility(changelog.getExpiration() == null? View.GONE : View.VISIBLE);


            if (changelog.getExpiration() != null) {
                Log.e("expire", changelog.getExpiration().toString());
                // The current time and the expiration are compared by year and day of year to
                // decide whether the expiration falls today.
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(Calendar.getInstance().getTime());
                cal2.setTime(changelog.getExpiration());
                boolean sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
                String when = " el: ";
                // The default format spells the month name in the device's default locale.
                SimpleDateFormat f = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy");
                if (sameDay) {
                    // For an expiration today only the time is shown, with "hoy a las" in place of
                    // "el".
                    f = new SimpleDateFormat("HH:mm");
                    when = " hoy a las: ";
                }
                // Negative when the expiration is earlier than now. For an expiration today at
                // 09:30 read at 14:00, the text becomes "Expiró hoy a las: 09:30".
                int expired = cal2.compareTo(cal1);
                when = when + f.format(changelog.getExpiration());
                String exp = expired < 0 ? "Expiró" + when : "Expira" + when;
                tvChangelogExpDate.setText(exp);
            }else{
                Log.e("no entro", "no hubo expíration");
            }
        }
    }
}
