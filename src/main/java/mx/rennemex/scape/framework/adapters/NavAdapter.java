/*
 * Shows plain strings one per row. Each getView call inflates the given layout and binds the
 * tvItemName view to the adapter's tvName field through ButterKnife, then writes the string at
 * that position. Because tvName is a single field, every call rebinds it to the row just inflated.
 */
package mx.rennemex.scape.framework.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mx.rennemex.scape.R;

public class NavAdapter extends ArrayAdapter<String> {

    Context context;
    int resLayout;
    List<String> list;

    public NavAdapter(Context context, int resource, List<String> list) {
        super(context, resource, list);
        this.context = context;
        this.resLayout = resource;
        this.list = list;
    }

    @BindView(R.id.tvItemName)
    TextView tvName;

    private View v;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, resLayout, null);
        ButterKnife.bind(this, v);

        if (list != null && list.size() > 0) {
            tvName.setText(list.get(position));
        }

        return v;
    }


}
