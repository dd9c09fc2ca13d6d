/*
 * An ArrayAdapter for saved payment cards. Each row shows the masked number, an expiration line
 * built from the payment_expiration_date string, and a brand icon. Like AddressAdapter, each
 * getView call inflates a new row and rebinds the adapter's own fields to it with ButterKnife.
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

import java.util.List;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.framework.Utils;

public class CardAdapter extends ArrayAdapter<ParseCard> {

    @BindView(R.id.ivBrand)
    AppCompatImageView ivBrand;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvCardholder)
    TextView tvCardholder;
    Context context;
    int resLayout;
    List<ParseCard> list;

    public CardAdapter(@NonNull Context context, int resLayout, List<ParseCard> list) {
        super(context, resLayout, list);
        this.context = context;
        this.resLayout = resLayout;
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row.
        View items = View.inflate(context, resLayout, null);

        // This must run before the fields below are used, because it assigns them.
        ButterKnife.bind(this, items);

        ParseCard item = list.get(position);

        tvCard.setText(item.getMaskedNumber());
        // tvCardholder shows the formatted expiration date, not a holder name.
        tvCardholder.setText(context.getString(R.string.payment_expiration_date, item.getExpiresDate()));

        // Utils.getCardBrandResource maps the card's brand to a drawable resource id, which is
        // then set on ivBrand.
        int resBrand = Utils.getCardBrandResource(context, item.getBrand());
        ivBrand.setImageResource(resBrand);

        return items;
    }


}
