/*
 * An ArrayAdapter showing saved addresses: the name, the first line, the second line (in tvCity)
 * and the postal code. Each getView call inflates a new row and binds the adapter's own fields to
 * it with ButterKnife. Those fields therefore always point at the most recently built row.
 */
package mx.rennemex.scape.framework.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseAddress;

public class AddressAdapter extends ArrayAdapter<ParseAddress> {

    /**
     * These fields are filled by ButterKnife.bind in getView and overwritten on every call, so
     * they are only valid during that call.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCP)
    TextView tvCP;
    @BindView(R.id.tvCity)
    TextView tvCity;
    Context context;
    int resLayout;
    List<ParseAddress> list;

    public AddressAdapter(@NonNull Context context, int resLayout, List<ParseAddress> list) {
        super(context, resLayout, list);
        this.context = context;
        this.resLayout = resLayout;
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row from resLayout.
        View items = View.inflate(context, resLayout, null);

        // This must run before the setText calls below, because it is what assigns the view
        // fields.
        ButterKnife.bind(this, items);

        // Reads from the list passed to the constructor, the same list handed to ArrayAdapter.
        ParseAddress item = list.get(position);

        tvName.setText(item.getName());
        tvAddress.setText(item.getFirstLine());
        tvCity.setText(item.getSecondLine());
        tvCP.setText(item.getPostalCode());

        return items;
    }
}
