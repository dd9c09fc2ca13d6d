/*
 * An ArrayAdapter for gift catalog entries. Each row shows an image loaded with Picasso, the name,
 * and a description and price placed into the format_gift_description and format_gift_price
 * strings. Each getView call inflates a new row and rebinds the adapter's own fields to it with
 * ButterKnife, so convertView is never reused.
 */
package mx.rennemex.scape.framework.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseGiftCatalog;

public class GiftCatalogAdapter extends ArrayAdapter<ParseGiftCatalog> {

    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    Context context;
    int resLayout;
    List<ParseGiftCatalog> list;

    public GiftCatalogAdapter(@NonNull Context context, int resLayout, List<ParseGiftCatalog> list) {
        super(context, resLayout, list);
        this.context = context;
        this.resLayout = resLayout;
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View items = View.inflate(context, resLayout, null);

        // This must run before ivImage and the text fields are used, because it assigns them.
        ButterKnife.bind(this, items);

        ParseGiftCatalog item = list.get(position);

        try {
            String url = item.getImageUrl().replaceFirst("^http://", "https://");
            Picasso.get().load(url).into(ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTitle.setText(item.getName());
        // String.format inserts the long description and the already formatted price into the
        // resource templates.
        tvDescription.setText(String.format(context.getString(R.string.format_gift_description), item.getLongDescription()));
        tvPrice.setText(String.format(context.getString(R.string.format_gift_price), item.getPriceFormatted()));

        return items;
    }


}
