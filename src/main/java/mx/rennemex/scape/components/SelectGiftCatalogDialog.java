/*
 * Shows a list of gift catalog entries and reports the tapped one through
 * OnSelectGiftCatalogListener. The constructor binds the list and the cancel button with
 * ButterKnife, fills the list through GiftCatalogAdapter and builds the AlertDialog. show() then
 * styles the window and displays it. Tapping an item calls the listener and then dismisses; cancel
 * only dismisses.
 */
package mx.rennemex.scape.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mx.rennemex.scape.Adapters.GiftCatalogAdapter;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.models.ParseGiftCatalog;

public class SelectGiftCatalogDialog {

    Context context;
    /**
     * These fields are null until ButterKnife.bind runs in the constructor, so the binding must
     * come before the adapter and listener setup.
     */
    @BindView(R.id.lvGifts) ListView listView;
    @BindView(R.id.btnCancel) Button btnCancel;
    AlertDialog alert;

    public interface OnSelectGiftCatalogListener {

        void onSelectGiftCatalog(ParseGiftCatalog giftCatalog);
    }

    public SelectGiftCatalogDialog(Context context, ArrayList<ParseGiftCatalog> giftCatalogList, final OnSelectGiftCatalogListener listener) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_gift_catalog, null);
        ButterKnife.bind(this, view);

        final GiftCatalogAdapter adapter = new GiftCatalogAdapter(context, R.layout.item_gift_catalog, giftCatalogList);
        listView.setAdapter(adapter);

        btnCancel.setOnClickListener(v -> dismiss());

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The tapped position is resolved through the adapter, so the listener receives the
            // entry shown in that row.
            ParseGiftCatalog giftCatalog = adapter.getItem(position);
            listener.onSelectGiftCatalog(giftCatalog);
            alert.dismiss();
        });

        alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();

    }

    /**
     * The window feature, animation and transparent background are set on each call, just before
     * the dialog appears.
     */
    public SelectGiftCatalogDialog show() {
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
