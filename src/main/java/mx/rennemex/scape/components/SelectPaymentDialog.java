/*
 * Lets the user choose how to pay: a saved card from the list, adding a new card, or, when express
 * payment is allowed, the express payment button. The constructor binds views with ButterKnife,
 * fills the card list through CardAdapter and builds the AlertDialog. Each choice calls its
 * listener method and then dismisses the dialog. show() styles the window and displays it, and
 * cancel closes without notifying the listener.
 */
package mx.rennemex.scape.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mx.rennemex.scape.Adapters.CardAdapter;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.models.ParseCard;

public class SelectPaymentDialog {

    Context context;
    @BindView(R.id.lvCards) ListView listView;
    @BindView(R.id.btnAddCard) Button btnAddCard;
    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnRappiPay) AppCompatImageButton btnRappiPay;
    @BindView(R.id.tvPaymentExpress) TextView tvPaymentExpress;
    AlertDialog alert;

    /**
     * The dialog calls at most one listener method per interaction, chosen by which control was
     * tapped.
     */
    public interface OnSelectCardListener {
        void onSelectCard(ParseCard parseCard);

        void onRappiPaySelected();

        void onPaypalSelected();

        void onAddCard();
    }

    /**
     * parseCardArrayList feeds the card rows. allowExpressPayment controls only the express label
     * and button further down.
     */
    public SelectPaymentDialog(Context context, ArrayList<ParseCard> parseCardArrayList, Boolean allowExpressPayment, OnSelectCardListener listener) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_payment, null);
        ButterKnife.bind(this, view);

        final CardAdapter adapter = new CardAdapter(context, R.layout.item_card, parseCardArrayList);
        listView.setAdapter(adapter);

        btnCancel.setOnClickListener(v -> dismiss());

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ParseCard parseCard = adapter.getItem(position);
            listener.onSelectCard(parseCard);
            alert.dismiss();
        });

        btnAddCard.setOnClickListener(v -> {
            listener.onAddCard();
            alert.dismiss();
        });

        // When express payment is allowed, the label and button are shown and the button is wired.
        // Otherwise both are GONE and the button gets no listener, so no express choice can reach
        // the listener.
        if (allowExpressPayment) {
            tvPaymentExpress.setVisibility(View.VISIBLE);
            btnRappiPay.setVisibility(View.VISIBLE);
            btnRappiPay.setOnClickListener(v -> {
                listener.onRappiPaySelected();
                alert.dismiss();
            });
        } else {
            tvPaymentExpress.setVisibility(View.GONE);
            btnRappiPay.setVisibility(View.GONE);
        }

        alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    /**
     * Passing false stops back press and outside taps from closing the dialog, so it closes only
     * through a choice or cancel.
     */
    public SelectPaymentDialog setCancelable(boolean cancelable) {
        alert.setCancelable(cancelable);
        return this;
    }

    /**
     * The window feature, animation and transparent background are set on each call, just before
     * the dialog is shown.
     */
    public SelectPaymentDialog show() {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.SlideFromDown;
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
        return null;
    }

    public void dismiss(){
        alert.dismiss();
    }

}
