/*
 * Shows promo codes and gifts in one list, each wrapped in a PromoWrapper whose type decides which
 * fields fill the row's two text views. Every getView call inflates a fresh row, binds tvInfo and
 * tvDescription through ButterKnife, then formats the texts from string resources.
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
import mx.rennemex.scape.domain.models.PromoWrapper;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.framework.Utils;

public class PromoAdapter extends ArrayAdapter<PromoWrapper> {

    Context context;
    int resLayout;
    List<PromoWrapper> list;

    public PromoAdapter(Context context, int resource, List<PromoWrapper> list) {
        super(context, resource, list);
        this.context = context;
        this.resLayout = resource;
        this.list = list;
    }

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = View.inflate(context, resLayout, null);
        ButterKnife.bind(this, v);

        PromoWrapper pw = list.get(position);

        // A type other than PROMOCODE or GIFT returns the row with its texts as the layout defines
        // them.
        switch (pw.getType()) {
            case PROMOCODE:
                ParsePromocode promo = pw.getPromocode();

                tvInfo.setText(promo.getDiscountString());
                // The format resource receives two arguments in this order: the title, then the
                // expiration text passed through Utils.capWordFirstLetter.
                tvDescription.setText(context.getString(R.string.promo_code_description_format, promo.getTitle(),
                        Utils.capWordFirstLetter(promo.getExpirationString())));
                break;
            case GIFT:
                ParseGift gift = pw.getGift();
                // The gift_by format receives the giver's name as its only argument.
                tvInfo.setText(context.getString(R.string.gift_by, gift.getGiftBy()));
                // This format takes three arguments in order: description, code, then the
                // expiration text passed through Utils.capWordFirstLetter.
                tvDescription.setText(context.getString(R.string.gift_description_format, gift.getDescription(),
                        gift.getCode(), Utils.capWordFirstLetter(gift.getExpirationString())));
                break;
            default:
                break;
        }

        return v;
    }
}
