/*
 * Builds a dialog that lists the promo codes or gift certificates available to the user and lets
 * them pick one from the list or type a code to check with the server. The constructor inflates
 * the layout and binds the views. It then sets the title and hint from the redeemPromoCode flag
 * and starts loadPromos, which fills the shared list that the adapter shows. A typed code goes
 * through validatePromoCode, which calls the validatePromocode cloud function and, on success,
 * fetches the full item through requestPromoObject. Every path that reaches a choice ends in
 * selectPromo, which hands the item to the listener and closes the dialog.
 */
package mx.rennemex.scape.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import mx.rennemex.scape.Adapters.PromoAdapter;
import mx.rennemex.scape.Classes.PromoWrapper;
import mx.rennemex.scape.Classes.Utils;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.Cloud;
import mx.rennemex.scape.parse.models.ParseGift;
import mx.rennemex.scape.parse.models.ParsePromocode;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPromoDialog {

    /**
     * ButterKnife.bind in the constructor assigns these fields by looking up each id in the
     * inflated dialog_select_promocode view.
     */
    @BindView(R.id.tvPromoHint)     TextView tvHint;
    @BindView(R.id.btnValidate)     Button btnValidate;
    @BindView(R.id.btnCancel)       Button btnCancel;
    @BindView(R.id.tiPromocode)     EditText tiPromocode;
    @BindView(R.id.lvPromocodes)    ListView lvPromocodes;
    @BindView(R.id.progressBar)     ProgressBar progressBar;
    @BindView(R.id.tvTitle)         TextView tvTitle;
    @BindView(R.id.imgGift)         AppCompatImageView imgGift;
    @BindView(R.id.tvAvailableCodes) TextView tvAvailableCodes;

    private OnSelectPromoListener onSelectPromoListener;
    /**
     * The adapter's backing list. loadPromos fills it and useCode searches it, and it is changed
     * in place so the adapter picks up changes after notifyDataSetChanged.
     */
    ArrayList<PromoWrapper> list;
    PromoAdapter adapter;
    /**
     * Created only at the end of the constructor, so it is null while the constructor runs; the
     * click handlers use it only later.
     */
    AlertDialog alert;
    Context context;

    /**
     * One argument is always passed as null: the gift for PROMOCODE items, and the promocode for
     * every other type.
     */
    public interface OnSelectPromoListener {
        void onSelectPromo(ParsePromocode promocode, ParseGift giftCertificate);
    }

    /**
     * redeemPromoCode picks the mode. True shows promo-code texts, hides the gift image and loads
     * promo codes; false shows gift texts and loads gift certificates. The Boolean is unboxed, so
     * passing null throws.
     */
    public SelectPromoDialog(Context context, Boolean redeemPromoCode, OnSelectPromoListener onSelectPromoListener) {
        this.context = context;
        this.onSelectPromoListener = onSelectPromoListener;
        View view = View.inflate(context, R.layout.dialog_select_promocode, null);

        // Must run before any view field is touched below, because it assigns every @BindView
        // field.
        ButterKnife.bind(this, view);

        tvTitle.setText(context.getString(redeemPromoCode ? R.string.navigation_bar_redeem_promo_code : R.string.navigation_bar_redeem_gift));
        imgGift.setVisibility(redeemPromoCode ? View.GONE : View.VISIBLE);
        tvHint.setText(context.getString(redeemPromoCode ? R.string.instructions_promo_codes : R.string.instructions_gift));

        list = new ArrayList<>();
        adapter = new PromoAdapter(context, R.layout.item_promocode, list);
        lvPromocodes.setAdapter(adapter);

        btnCancel.setOnClickListener(view1 -> dismiss());
        btnValidate.setOnClickListener(view12 -> validatePromoCode());

        // Tapping a row skips server validation and passes the wrapper straight to selectPromo;
        // requireNonNull fails fast if the adapter has no item at that position.
        lvPromocodes.setOnItemClickListener((adapterView, view12, position, l) -> {
            PromoWrapper promoWrapper = adapter.getItem(position);
            Objects.requireNonNull(promoWrapper);
            selectPromo(promoWrapper);
        });

        // The load is asynchronous, so its callbacks may arrive after the dialog is already
        // showing.
        loadPromos(redeemPromoCode);

        alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    /**
     * A non-empty code is sent to the server. A success reply carries objectId and type, which
     * requestPromoObject uses to fetch the full item. For an error reply, the message is parsed as
     * JSON and its status picks a toast, except ALREADY_REDEEMED, which looks the code up in the
     * loaded list.
     */
    private void validatePromoCode() {
        String promocode = tiPromocode.getText().toString();

        // Only the exact empty string is rejected; a code of spaces is sent as typed.
        if(promocode.equals("")) {
            Toast.makeText(context, R.string.warning_empty_promocode, Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.validating_promocode));
        progressDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("code", promocode);

        // Both branches dismiss the progress dialog first, so it never stays up after a reply.
        ParseCloud.callFunctionInBackground("validatePromocode", params, (FunctionCallback<HashMap>) (object, e) -> {
            progressDialog.dismiss();
            if (e == null) {
                try {
                    // If objectId or type is missing from the reply, a JSONException is thrown and
                    // its message is toasted instead of fetching the item.
                    JSONObject promoObject = new JSONObject(object);
                    String id = promoObject.getString("objectId");
                    String type = promoObject.getString("type");

                    requestPromoObject(type, id);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(context, e1.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }

            } else {
                try {
                    // The server error text is expected to be a JSON object with a "status" field.
                    // If it is not JSON, the error text is shown to the user as it is.
                    JSONObject error = new JSONObject(e.getLocalizedMessage());
                    Log.w("VALIDATION", error.toString());
                    // Example: an error text of {"status":"EXPIRED"} shows expired_promocode,
                    // while an unlisted status shows invalid_promocode. JSON without a status
                    // field throws and lands in the catch below.
                    switch (error.getString("status")) {
                        case "NOT_FOUND":
                            Toast.makeText(context, R.string.invalid_promocode, Toast.LENGTH_LONG).show();
                            break;
                        case "NOT_AVAILABLE":
                            Toast.makeText(context, R.string.unavailable_promocode, Toast.LENGTH_LONG).show();
                            break;
                        case "EXPIRED":
                            Toast.makeText(context, R.string.expired_promocode, Toast.LENGTH_LONG).show();
                            break;
                        case "ALREADY_REDEEMED":
                            // A code the user already holds is not treated as a failure: it is
                            // matched against the loaded items and selected if found.
                            useCode(promocode);
                            break;
                        case "ALREADY_USED":
                            Toast.makeText(context, R.string.already_used_promocode, Toast.LENGTH_LONG).show();
                            break;
                        default:
                            Toast.makeText(context, R.string.invalid_promocode, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // Shows the outer exception e, not e1, so the user sees the server's raw error
                    // text.
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Searches the loaded list in order and the first match wins: a gift matches on its code, a
     * promocode on its title. With an empty list or no match it only shows already_redeemed_gift,
     * and the dialog stays open.
     */
    private void useCode(String code) {
        for(PromoWrapper promoWrapper: list) {
            if (promoWrapper.getGift() != null) {
                if (promoWrapper.getGift().getCode().equals(code)) {
                    Toast.makeText(context.getApplicationContext(), R.string.promo_code_validation_success, Toast.LENGTH_LONG).show();
                    selectPromo(promoWrapper);
                    return;
                }
            }
            if (promoWrapper.getPromocode() != null) {
                if (promoWrapper.getPromocode().getTitle().equals(code)) {
                    Toast.makeText(context.getApplicationContext(), R.string.promo_code_validation_success, Toast.LENGTH_LONG).show();
                    selectPromo(promoWrapper);
                    return;
                }
            }
        }
        Toast.makeText(context.getApplicationContext(), R.string.already_redeemed_gift, Toast.LENGTH_LONG).show();
    }

    /**
     * Any type other than PROMOCODE is read as a gift. The listener runs before the dialog is
     * dismissed.
     */
    private void selectPromo(PromoWrapper promoWrapper) {
        if (promoWrapper.getType() == PromoWrapper.PromoType.PROMOCODE) {
            ParsePromocode promocode = promoWrapper.getPromocode();
            onSelectPromoListener.onSelectPromo(promocode , null);
        } else {
            ParseGift giftCertificate = promoWrapper.getGift();
            onSelectPromoListener.onSelectPromo( null , giftCertificate);
        }
        alert.dismiss();
    }

    /**
     * Second round trip after a successful validation. It fetches the full wrapper for the current
     * user by type and id, then selects it; on error it only toasts the message, and the dialog
     * stays open.
     */
    private void requestPromoObject(String type, String objectId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.validating_promocode));
        progressDialog.show();

        Cloud.getPromoWrapper(Utils.getCurrentUser(), type, objectId, new Cloud.PromoWrapperCallback() {

            @Override
            public void onSuccess(PromoWrapper promoWrapper) {
                progressDialog.dismiss();
                Toast.makeText(context.getApplicationContext(), R.string.promo_code_validation_success, Toast.LENGTH_LONG).show();
                selectPromo(promoWrapper);
            }

            @Override
            public void onError(String status, String message) {
                progressDialog.dismiss();
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public SelectPromoDialog setCancelable(boolean cancelable) {
        alert.setCancelable(cancelable);
        return this;
    }

    /**
     * Shows the dialog with no title, a slide-from-down animation and a transparent window
     * background, so only the layout's own background is drawn.
     */
    public SelectPromoDialog show() {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.SlideFromDown;
        alert.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert.show();
        return null;
    }

    public void dismiss() {
        alert.dismiss();
    }

    /**
     * Hides the list and its header while loading. The bar is hidden again by reloadList, or by
     * the onError callbacks in loadPromos.
     */
    private void displayPromoLoader() {
        progressBar.setVisibility(View.VISIBLE);
        tvAvailableCodes.setVisibility(View.GONE);
        lvPromocodes.setVisibility(View.GONE);
    }

    /**
     * True loads promo codes and false loads gift certificates. The list is cleared before the
     * request so the rows come only from this load, and each success wraps the results in
     * PromoWrapper before calling reloadList.
     */
    void loadPromos(boolean loadPromos) {

        displayPromoLoader();
        list.clear();

        if(loadPromos) {
            Cloud.GetPromoCodesCallBack callBack = new Cloud.GetPromoCodesCallBack() {
                @Override
                public void onSuccess(ArrayList<ParsePromocode> promocodes) {
                    for(ParsePromocode promocode: promocodes) {
                        list.add(new PromoWrapper(promocode));
                    }
                    reloadList();
                }

                @Override
                public void onError(ParseException e) {
                    // The bar is hidden, but the list and header stay hidden, so only manual code
                    // entry remains usable.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            };
            Cloud.PromoCode.getAvailablePromoCodes(callBack);
        } else {
            Cloud.GetGiftCertificatesCallBack callback = new Cloud.GetGiftCertificatesCallBack() {
                @Override
                public void onSuccess(ArrayList<ParseGift> giftCertificates) {

                    for(ParseGift giftCertificate : giftCertificates) {
                        list.add(new PromoWrapper(giftCertificate));
                    }
                    reloadList();
                }

                @Override
                public void onError(ParseException parseException) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, parseException.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            };
            Cloud.Gift.getAvailableGiftCertificates(callback);
        }
    }

    /**
     * Shows the list and its header only when there is at least one item; with zero items both
     * stay hidden, and the user can still type a code.
     */
    private void reloadList() {
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        lvPromocodes.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        tvAvailableCodes.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
