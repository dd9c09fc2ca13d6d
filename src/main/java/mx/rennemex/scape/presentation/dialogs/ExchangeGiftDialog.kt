/*
 * Redeems a code typed by the user through a chain of asynchronous Parse lookups that ends in a
 * cloud-function call. A tap on the redeem button trims the input. isPromocode, isUserGift and
 * isGiftCard each query one class and then either stop with a warning or pass the code to the next
 * step or to redeemPromocode. The isService and redeem fields are reset at the start of each chain
 * and set only when a Gift is a batch or carries a promocode. redeemPromocode reads them to choose
 * between handing the gift to the listener and showing a wallet success message, and one shared
 * message dialog shows every other outcome, its text replaced before each show.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseGift
import mx.rennemex.scape.framework.Prefs

import org.json.JSONException
import org.json.JSONObject

class ExchangeGiftDialog(context: Context, listener: OnCodeRedeemedListener) {

    @JvmField var btnReedem: Button
    @JvmField var btnCancel: Button
    @JvmField var tiGift: EditText
    var alert: AlertDialog
    var context: Context
    var message: AlertDialog
    var listener: OnCodeRedeemedListener
    /**
     * True only when the matched Gift is a batch or has a promocode; a successful redemption is
     * then passed to the listener instead of the message dialog.
     */
    var isService = false
    var redeem: ParseGift? = null

    /**
     * onRedeemCode gets the stored Gift after a successful service redemption; onCloseDialog fires
     * on every dismiss, including right after onRedeemCode.
     */
    interface OnCodeRedeemedListener {
        fun onRedeemCode(gift: ParseGift?)

        fun onCloseDialog()
    }

    init {
        this.context = context
        this.listener = listener
        val view = View.inflate(context, R.layout.dialog_reedem_gift, null)
        this.btnReedem = view.findViewById(R.id.btnReedem)
        this.btnCancel = view.findViewById(R.id.btnCancel)
        this.tiGift = view.findViewById(R.id.tiGiftcode)


        this.btnReedem.setOnClickListener({ view1 -> validatePromoCode() })

        this.btnCancel.setOnClickListener({ view1 -> dismiss() })

        this.alert = AlertDialog.Builder(this.context).setView(view).setCancelable(true).create()

        // The text starts empty and is set before each show; the confirm button runs dismiss, so
        // acknowledging any result also closes the input dialog and notifies the listener.
        this.message = AlertDialog.Builder(this.context).setMessage("").setPositiveButton(this.context.getString(R.string.label_confirm)) { dialog, which -> dismiss() }.create()

    }

    /**
     * A query error or no match falls through to isGiftCard; only the first match is used, and the
     * cast assumes the query returns ParseGift instances.
     */
    private fun isUserGift(code: String) {
        val query = ParseQuery.getQuery<ParseObject>("Gift")
        query.whereEqualTo("code", code)
        query.findInBackground { objects, e ->
            if (e != null) isGiftCard(code)
            else {
                if (objects.size > 0) {
                    val gift = objects[0] as ParseGift
                    // Batch or promocode gifts are kept for the listener; other gifts are redeemed
                    // with isService still false from the reset in isPromocode, so success shows
                    // the wallet message instead.
                    if (gift.isBatch || gift.hasPromocode()) {
                        this@ExchangeGiftDialog.isService = true
                        this@ExchangeGiftDialog.redeem = gift
                        redeemPromocode(code)
                    } else redeemPromocode(code)
                } else isGiftCard(code)
            }
        }
    }

    /**
     * Entry of the chain, so the per-attempt state is cleared here. A code matching a Promocode
     * title is refused with the not-wallet warning, while an error or no match moves on to
     * isUserGift.
     */
    private fun isPromocode(code: String) {
        this.isService = false
        this.redeem = null
        val query = ParseQuery.getQuery<ParseObject>("Promocode")
        query.whereEqualTo("title", code)
        query.findInBackground { objects, e ->
            if (e != null) {
                isUserGift(code)
            } else {
                if (objects.size > 0) {
                    message.setMessage(context.getString(R.string.warning_not_wallet))
                    message.show()
                } else isUserGift(code)
            }
        }
    }

    /**
     * A GiftCard match goes to redeemPromocode; a query error or no match ends the chain with the
     * not-wallet warning.
     */
    private fun isGiftCard(code: String) {
        val query = ParseQuery.getQuery<ParseObject>("GiftCard")
        query.whereEqualTo("code", code)
        query.findInBackground { objects, e ->
            if (e != null) {
                message.setMessage(context.getString(R.string.warning_not_wallet))
                message.show()
            } else {
                if (objects.size > 0) redeemPromocode(code)
                else {
                    message.setMessage(context.getString(R.string.warning_not_wallet))
                    message.show()
                }
            }
        }
    }

    /**
     * The progress dialog covers the validatePromocode cloud call, which gets the code, the
     * selected country's code and version 1; the callback dismisses the progress dialog first, on
     * either outcome.
     */
    private fun redeemPromocode(code: String) {
        val progress = ProgressDialog(context)
        progress.setMessage(context.getString(R.string.validating_giftcode))
        progress.show()

        val countrySelected = Prefs.with(context).getCountrySelected()
        val params = HashMap<String, Any?>()
        params["code"] = code
        params["country_code"] = countrySelected.code
        params["version"] = 1
        ParseCloud.callFunctionInBackground("validatePromocode", params, FunctionCallback<HashMap<*, *>> { stringObjectHashMap, e ->
            progress.dismiss()
            if (e != null) {
                try {
                    // The failure message is expected to be JSON with a "status" field. If it does
                    // not parse, the raw failure message is shown.
                    val response = JSONObject(e.localizedMessage)
                    Log.w("VALIDATION", response.toString())
                    val status = response.getString("status")
                    // For example, ALREADY_USED shows the same text as ALREADY_REDEEMED, and
                    // NOT_FOUND or any unknown status shows the invalid-code text.
                    when (status) {
                        "EXPIRED" -> {
                            message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.expired_gift))
                            message.show()
                        }
                        "NOT_AVAILABLE" -> {
                            message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.unavailable_gift))
                            message.show()
                        }
                        "ALREADY_REDEEMED", "ALREADY_USED" -> {
                            message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.already_redeemed_gift))
                            message.show()
                        }
                        "NOT_FOUND" -> {
                            message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.invalid_giftcode))
                            message.show()
                        }
                        else -> {
                            message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.invalid_giftcode))
                            message.show()
                        }
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                    message.setMessage(e.localizedMessage)
                    message.show()
                }

            } else {
                // A service gift goes to the listener and dismiss also fires onCloseDialog;
                // otherwise the wallet message is shown and the input dialog stays open until that
                // message is confirmed.
                if (this@ExchangeGiftDialog.isService) {
                    listener.onRedeemCode(redeem)
                    this@ExchangeGiftDialog.dismiss()
                } else {
                    message.setMessage(this@ExchangeGiftDialog.context.getString(R.string.wallet_success))
                    message.show()
                }
            }
        })
    }

    private fun validatePromoCode() {
        // Drops leading and trailing characters at or below space, so "  AB12 " becomes "AB12";
        // input with only whitespace ends up empty.
        val title = this.tiGift.getText().toString().trim { it <= ' ' }

        if (title != "") this.isPromocode(title)
        else {
            // Empty input is reported both as a toast and as a separate dialog that is not the
            // shared message dialog.
            Toast.makeText(context, R.string.warning_empty_giftcode, Toast.LENGTH_LONG).show()
            AlertDialog.Builder(context).setMessage(context.getString(R.string.warning_empty_giftcode)).setPositiveButton(context.getString(R.string.label_confirm), null).create().show()
        }
    }

    fun setCancelable(cancelable: Boolean): ExchangeGiftDialog {
        alert.setCancelable(cancelable)
        return this
    }

    fun show(): ExchangeGiftDialog? {
        // Window features have to be requested before show(), so this order matters.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }



    /**
     * Runs on cancel, on confirming any message and after a service redemption, so the listener
     * hears onCloseDialog in each case; dismissing a dialog that is not showing has no effect.
     */
    fun dismiss() {
        alert.dismiss()
        message.dismiss()
        listener.onCloseDialog()
    }



}
