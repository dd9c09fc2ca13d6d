/*
 * A dialog for choosing a promo code or gift: the user either taps one of the available items
 * loaded from the backend or types a code that is checked against Parse before the choice is
 * passed to the listener. Building the object inflates the layout, wires the buttons and starts
 * loading the list, but `show` must be called before anything appears. A typed code passes through
 * a chain of lookups (`isPromocode` or `isUserGift`, each falling back to `isGiftCard`) into
 * `redeemPromocode`, which calls the `validatePromocode` cloud function. On success the result
 * goes to `selectPromo` either directly or after `requestPromoObject` fetches the full object.
 * Each lookup sets the shared `useLegacyVersion` flag just before calling `redeemPromocode`, which
 * reads it to build its request and to choose how to finish.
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
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import com.parse.FindCallback
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

import java.util.Objects

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.Cloud
import mx.rennemex.scape.domain.models.PromoWrapper
import mx.rennemex.scape.domain.models.parse.ParseGift
import mx.rennemex.scape.domain.models.parse.ParsePromocode
import mx.rennemex.scape.framework.Prefs
import mx.rennemex.scape.framework.Utils
import mx.rennemex.scape.framework.adapters.PromoAdapter

import org.json.JSONException
import org.json.JSONObject

/**
 * `excludeGift` selects promo-code mode (true) or gift mode (false) for the title, image, hint,
 * list source and first lookup. `flowGift` sets the legacy flag for promo codes and stops a
 * full-discount promo code from being selected without a fetch.
 */
class SelectPromoDialog(
    var context: Context,
    private val excludeGift: Boolean,
    private val flowGift: Boolean,
    private val onSelectPromoListener: OnSelectPromoListener
) {
    lateinit var btnValidate: Button
    lateinit var btnCancel: Button
    lateinit var tiPromocode: EditText
    lateinit var lvPromocodes: ListView
    lateinit var progressBar: ProgressBar
    lateinit var tvTitle: TextView
    lateinit var imgGift: AppCompatImageView
    lateinit var tvAvailableCodes: TextView
    /**
     * Written by the lookup callbacks right before `redeemPromocode`. When true, the cloud call
     * omits `country_code` and `version`, and non-promocode results are fetched through
     * `requestPromoObject`.
     */
    private var useLegacyVersion: Boolean = false
    /**
     * This same instance is handed to `PromoAdapter`, so `clear`/`add` followed by
     * `notifyDataSetChanged` refreshes the list view. `useCode` also searches it.
     */
    lateinit var list: ArrayList<PromoWrapper>
    lateinit var tvHint: TextView
    lateinit var adapter: PromoAdapter
    lateinit var alert: AlertDialog

    init {

        val viewAux = View.inflate(this.context, R.layout.dialog_select_promocode, null)
        tvHint = viewAux.findViewById(R.id.tvPromoHint)
        btnValidate = viewAux.findViewById(R.id.btnValidate)
        btnCancel = viewAux.findViewById(R.id.btnCancel)
        tiPromocode = viewAux.findViewById(R.id.tiPromocode)
        lvPromocodes = viewAux.findViewById(R.id.lvPromocodes)
        progressBar = viewAux.findViewById(R.id.progressBar)
        tvTitle = viewAux.findViewById(R.id.tvTitle)
        imgGift = viewAux.findViewById(R.id.imgGift)
        tvAvailableCodes = viewAux.findViewById(R.id.tvAvailableCodes)

        // Promo-code mode uses the promo strings and hides the gift image; gift mode uses the gift
        // strings and shows it.
        tvTitle.text = this.context.getString(
            if (excludeGift) R.string.navigation_bar_redeem_promo_code else R.string.navigation_bar_redeem_gift
        )
        imgGift.visibility = if (excludeGift) View.GONE else View.VISIBLE
        tvHint.text = this.context.getString(
            if (excludeGift) R.string.instructions_promo_codes else R.string.instructions_gift
        )

        // The list must exist before the adapter is built; `loadPromos` fills it asynchronously.
        list = ArrayList()
        adapter = PromoAdapter(this.context, R.layout.item_promocode, list)
        lvPromocodes.adapter = adapter
        btnCancel.setOnClickListener {
                dismiss()
        }
        btnValidate.setOnClickListener {
            validatePromoCode()
        }
        // Tapping a row selects that item directly, with no server validation.
        lvPromocodes.setOnItemClickListener { _, _, position, _ ->
            val wrapper = Objects.requireNonNull(adapter.getItem(position)) as PromoWrapper
            if (wrapper != null) {
                selectPromo(wrapper)
            }
        }
        // Loading starts before `alert` is assigned; the load callbacks only touch the list views,
        // and `alert` is assigned on the next statement.
        loadPromos(excludeGift)
        alert = AlertDialog.Builder(this.context)
            .setView(viewAux)
            .setCancelable(true)
            .create()
    }

    /**
     * Looks up a `Gift` row by `code`. On a match, a batch gift or a gift with a promo code sets
     * legacy mode: for example, a batch gift sends only `code` to the cloud function. A query
     * error or no match falls back to the gift-card lookup.
     */
    private fun isUserGift(code: String) {
        val query = ParseQuery.getQuery<ParseObject>("Gift")
        query.whereEqualTo("code", code)
        query.findInBackground(FindCallback { list, e: ParseException? ->
            if (e != null) {
                isGiftCard(code)
            } else {
                if (list.size > 0) {
                    val gift = list[0] as ParseGift
                    useLegacyVersion = gift.isBatch || gift.hasPromocode()
                    redeemPromocode(code)
                } else {
                    isGiftCard(code)
                }
            }
        })
    }

    /**
     * Last step of the lookup chain. A match always uses the non-legacy request; a query error or
     * no match ends the flow with the not-a-promocode warning.
     */
    private fun isGiftCard(code: String) {
        val query = ParseQuery.getQuery<ParseObject>("GiftCard")
        query.whereEqualTo("code", code)
        query.findInBackground(FindCallback { list, e: ParseException? ->
            if (e != null) {
                Toast.makeText(context, R.string.warning_not_promocode, Toast.LENGTH_LONG).show()
            } else {
                if (list.size > 0) {
                    useLegacyVersion = false
                    redeemPromocode(code)
                } else {
                    Toast.makeText(context, R.string.warning_not_promocode, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Matches on the promo's `title` rather than a `code` field. Legacy mode follows `flowGift`. A
     * miss goes on to gift cards, so promo-code mode never checks the user's `Gift` rows.
     */
    private fun isPromocode(code: String) {
        val query = ParseQuery.getQuery<ParseObject>("Promocode")
        query.whereEqualTo("title", code)
        query.findInBackground(FindCallback { list, e: ParseException? ->
            if (e != null) {
                isGiftCard(code)
            } else {
                if (list.size > 0) {
                    useLegacyVersion = flowGift
                    redeemPromocode(code)
                } else {
                    isGiftCard(code)
                }
            }
        })
    }

    private fun redeemPromocode(code: String) {
        // Blocks the screen while validating; every branch of the callback dismisses it first.
        val progress = ProgressDialog(context)
        progress.setMessage(context.getString(R.string.validating_promocode))
        progress.show()
        val country = Prefs.with(context).countrySelected
        val params = HashMap<String, Any>()
        params["code"] = code
        // Non-legacy requests add the country stored in `Prefs` and version 1.
        if (!useLegacyVersion) {
            params["country_code"] = country.code
            params["version"] = 1
        }
        ParseCloud.callFunctionInBackground<HashMap<String, Any>>("validatePromocode", params) { `object`, e: ParseException? ->
            progress.dismiss()
            if (e == null) {
                try {
                    val result = JSONObject(`object`)
                    val objectId = result.getString("objectId")
                    val promoType = result.getString("type")
                    // For a promocode result, a discount of 100 or more outside the gift flow is
                    // selected at once with an empty `PromoWrapper`; otherwise the full object is
                    // fetched. For example, a discount of 100 with `flowGift` false skips the
                    // fetch, while a discount of 50 goes to `requestPromoObject`. Other types are
                    // selected empty in non-legacy mode and fetched in legacy mode.
                    if (promoType == "promocode") {
                        if (result.getInt("discount") >= 100 && !flowGift) {
                            selectPromo(PromoWrapper())
                        } else {
                            requestPromoObject(promoType, objectId)
                        }
                    } else {
                        if (!useLegacyVersion)
                            selectPromo(PromoWrapper())
                        else
                            requestPromoObject(promoType, objectId)
                    }
                } catch (exc: JSONException) {
                    // A malformed success payload leaves the dialog open and shows the parser's
                    // message.
                    exc.printStackTrace()
                    Toast.makeText(context, exc.localizedMessage, Toast.LENGTH_LONG).show()
                }
            } else {
                try {
                    // On failure the server's reply is expected as JSON in the exception message,
                    // with a "status" field. Any status not listed falls through to the generic
                    // invalid-code toast. Unparseable messages are printed and also show that toast.
                    val result = JSONObject(e.localizedMessage)
                    Log.w("VALIDATION", result.toString())
                    val status = result.getString("status")
                    if (status != null) {
                        when (status) {
                            "ALREADY_USED" -> {
                                Toast.makeText(
                                    context,
                                    R.string.already_used_promocode,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                return@callFunctionInBackground
                            }
                            "ALREADY_REDEEMED" -> {
                                // A code already redeemed by this user may still be in the loaded
                                // list, so `useCode` tries to select it from there instead of
                                // failing.
                                useCode(code)
                                return@callFunctionInBackground
                            }
                            "EXPIRED" -> {
                                Toast.makeText(
                                    context,
                                    R.string.expired_promocode,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                return@callFunctionInBackground
                            }
                            "NOT_AVAILABLE" -> {
                                Toast.makeText(
                                    context,
                                    R.string.unavailable_promocode,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                return@callFunctionInBackground
                            }
                            "NOT_FOUND" -> {
                                Toast.makeText(
                                    context,
                                    R.string.invalid_promocode,
                                    Toast.LENGTH_LONG
                                ).show()
                                return@callFunctionInBackground
                            }
                        }
                    }
                    // Reached for any status that is not one of the cases above.
                    Toast.makeText(context, R.string.invalid_promocode, Toast.LENGTH_LONG)
                        .show()
                } catch (exc: JSONException) {
                    exc.printStackTrace()
                    Toast.makeText(context, R.string.invalid_promocode, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    private fun validatePromoCode() {
        // Trims every character up to and including space at both ends, so a code made only of
        // blanks counts as empty.
        val mCode = tiPromocode.text.toString().trim { it <= ' ' }
        if (mCode == "") {
            Toast.makeText(context, R.string.warning_empty_promocode, Toast.LENGTH_LONG).show()
        } else {
            // Promo-code mode starts with the `Promocode` lookup and gift mode with the user's
            // `Gift` lookup; both can end at gift cards.
            if (excludeGift)
                isPromocode(mCode)
            else
                isUserGift(mCode)
        }
    }

    /**
     * Scans the loaded list in order and selects the first match. A promo code matches by `title`
     * only if its discount is below 100, so a full-discount promo with that title is skipped and
     * the scan goes on. A gift matches by `code` regardless. With no match, the already-redeemed
     * toast is shown and the dialog stays open.
     */
    private fun useCode(code: String) {
        for (wrapper in list) {
            if (wrapper.promocode != null) {
                val promocode = wrapper.promocode
                if (promocode != null && promocode.title == code) {
                    if (promocode.discount < 100) {
                        Toast.makeText(context.applicationContext, R.string.promo_code_validation_success, Toast.LENGTH_LONG).show()
                        selectPromo(wrapper)
                        return
                    }
                }
            }
            if (wrapper.gift != null) {
                val gift = wrapper.gift
                if (gift != null && gift.code == code) {
                    Toast.makeText(context.applicationContext, R.string.promo_code_validation_success, Toast.LENGTH_LONG).show()
                    selectPromo(wrapper)
                    return
                }
            }
        }
        Toast.makeText(context.applicationContext, R.string.already_redeemed_gift, Toast.LENGTH_LONG).show()
    }

    /**
     * Routes by type: `PROMOCODE` passes the promo code alone, `WALLET` calls `onWalletChanged`,
     * and any other type is treated as a gift, whose value may be null. The dialog is closed after
     * the listener runs, on every path.
     */
    internal fun selectPromo(promo: PromoWrapper) {
        if (promo.type === PromoWrapper.PromoType.PROMOCODE) {
            val promocode = promo.promocode
            onSelectPromoListener.onSelectPromo(promocode, null)
        } else if (promo.type === PromoWrapper.PromoType.WALLET) {
            onSelectPromoListener.onWalletChanged()
        } else {
            val gift = promo.gift
            onSelectPromoListener.onSelectPromo(null, gift)
        }
        alert.dismiss()
    }

    /**
     * Fetches the full wrapper for the current user through `Cloud`. Success confirms with a toast
     * and selects it. Failure shows the server's message and leaves the dialog open for another
     * try.
     */
    private fun requestPromoObject(promoType: String, promoId: String) {
        val progress = ProgressDialog(context)
        progress.setMessage(context.getString(R.string.validating_promocode))
        progress.show()
        val currentUser = Utils.getCurrentUser()
        Cloud.getPromoWrapper(currentUser, promoType, promoId, object : Cloud.PromoWrapperCallback {
            override fun onSuccess(promoWrapper: PromoWrapper) {
                progress.dismiss()
                Toast.makeText(context.applicationContext, R.string.promo_code_validation_success, Toast.LENGTH_LONG).show()
                selectPromo(promoWrapper)
            }

            override fun onError(statusCode: String, message: String) {
                progress.dismiss()
                Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Returns this so it can be chained before `show`.
     */
    fun setCancelable(cancelable: Boolean): SelectPromoDialog {
        alert.setCancelable(cancelable)
        return this
    }

    /**
     * The window feature, slide animation and transparent background are applied before
     * `alert.show()`. The method always returns null, so its result cannot be chained.
     */
    fun show(): SelectPromoDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    fun dismiss() {
        alert.dismiss()
    }

    /**
     * Shows only the spinner while a load is pending; `reloadList` or the error callbacks end that
     * state.
     */
    private fun displayPromoLoader() {
        this.progressBar.visibility = View.VISIBLE
        this.tvAvailableCodes.visibility = View.GONE
        this.lvPromocodes.visibility = View.GONE
    }

    /**
     * The argument picks the source and can differ from the constructor's `excludeGift`. The list
     * is cleared at once, but the adapter is told only in `reloadList`. On error only the spinner
     * is hidden, so the list and its header stay hidden behind the toast.
     */
    fun loadPromos(excludeGift: Boolean) {
        this.displayPromoLoader()
        list.clear()
        if (excludeGift) {
            Cloud.PromoCode.getAvailablePromoCodes(object : Cloud.GetPromoCodesCallBack {
                override fun onSuccess(response: ArrayList<ParsePromocode>) {
                    for (promocode in response) {
                        list.add(PromoWrapper(promocode))
                    }
                    reloadList()
                }

                override fun onError(error: ParseException) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
                }
            })
        } else {
            Cloud.Gift.getAvailableGiftCertificates(object : Cloud.GetGiftCertificatesCallBack {
                override fun onSuccess(response: ArrayList<ParseGift>) {
                    for (gift in response) {
                        list.add(PromoWrapper(gift))
                    }
                    reloadList()
                }

                override fun onError(error: ParseException) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * An empty result hides both the list and its header, leaving only the manual code entry
     * visible.
     */
    private fun reloadList() {
        adapter.notifyDataSetChanged()
        progressBar.visibility = View.GONE
        lvPromocodes.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        tvAvailableCodes.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * For a promo code, `onSelectPromo` gets it in the first argument with null in the second; for
     * other non-wallet types, null comes first and the gift second. Wallet selections use
     * `onWalletChanged` instead.
     */
    interface OnSelectPromoListener {
        fun onSelectPromo(promoCodeSelected: ParsePromocode?, giftSelected: ParseGift?)
        fun onWalletChanged()
    }

}
