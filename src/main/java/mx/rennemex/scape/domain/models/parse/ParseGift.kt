/*
 * Wraps a Parse "Gift" object for a gift certificate, combining top-level fields, a nested details
 * JSON object and plain Kotlin fields that hold checkout state. The category, price, duration and
 * couple getters read details and fall back to defaults on a JSONException. The description texts
 * are assembled from category, isCouple and durationTitle. The amount helpers take a discount
 * either as a fraction or as a money amount and apply it to the details price, optionally adding
 * the delivery amount.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import java.util.Date
import mx.rennemex.scape.framework.Utils
import org.json.JSONException
import org.json.JSONObject

@ParseClassName("Gift")
class ParseGift: ParseObject() {

    /**
     * These properties live only on this instance and are never put into the Parse object, so
     * saving the gift does not store them.
     */
    var orderId: String? = null
    var parseCard: ParseCard? = null
    var parseAddress: ParseAddress? = null
    var giftCatalog: ParseGiftCatalog? = null
    var parsePromocode: ParsePromocode? = null
    var deliveryAddress: DeliveryAddress? = null
    var totalAmount: Int = 0

    val isBatch: Boolean get() = getBoolean("isBatch")

    fun hasPromocode(): Boolean {
        // True when the promocode key holds any value; the value itself is not inspected.
        return get("promocode") != null
    }

    var nameTo: String?
        get() = getString("nameTo")
        set(value) { put("nameTo", value) }

    var nameFrom: String?
        get() = getString("nameFrom")
        set(value) { put("nameFrom", value) }

    var emailFrom: String?
        get() = getString("emailFrom")
        set(value) { put("emailFrom", value) }

    var emailTo: String?
        get() = getString("emailTo")
        set(value) { put("emailTo", value) }

    var message: String?
        get() = getString("messsage")
        set(value) { put("messsage", value) }

    val comment: String get() = getString("comment")

    var isDelivery: Boolean
        get() = getBoolean("isDelivery")
        set(value) { put("isDelivery", value) }

    var giftName: String?
        get() = getString("gift_name")
        set(value) { put("gift_name", value) }

    var serviceCatalogId: String?
        get() = getString("id_services_catalog")
        set(value) { put("id_services_catalog", value) }

    var priceCatalogId: String?
        get() = getString("price_catalog_id")
        set(value) { put("price_catalog_id", value) }

    val code: String get() = getString("code")

    val details: JSONObject get() = getJSONObject("details")

    /**
     * Fallback text when details is absent or lacks a from object or its name.
     */
    val giftBy: String get() = try {
        // A missing details field gives null and reaches the elvis fallback. A missing from or
        // name inside details makes JSONObject throw, which reaches the catch, and both paths
        // return the same text.
        getJSONObject("details")?.getJSONObject("from")?.getString("name") ?: "No disponible"
    } catch (err: JSONException) {
        "No disponible"
    }

    /**
     * A missing isCouple key throws before the category check and yields "Invalid domain".
     * Otherwise category "bundle", isCouple false and duration 60 give "Facial 60 MIN + Masaje
     * Individual de 60 MIN". Any category other than bundle or treatment, including the massage
     * default, gives the massage text.
     */
    val description: String get() {
        return try {
            val couple = details.getBoolean("isCouple")
            if (category == "bundle") {
                "Facial 60 MIN + Masaje ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            } else if (category == "treatment") {
                "Facial ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            } else {
                "Masaje ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            }
        } catch (err: JSONException) {
            "Invalid domain"
        }
    }

    /**
     * Uses the same branching as description but adds a certificate prefix, so category
     * "treatment", isCouple true and duration 90 give "Certificado de regalo: Facial Pareja de 90
     * MIN".
     */
    val mercadoPagoDescription: String get() {
        return try {
            val couple = details.getBoolean("isCouple")
            if (category == "bundle") {
                "Certificado de regalo: Facial 60 MIN + Masaje ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            } else if (category == "treatment") {
                "Certificado de regalo: Facial ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            } else {
                "Certificado de regalo: Masaje ${if (couple.not()) "Individual" else "Pareja"} de $durationTitle"
            }
        } catch (err: JSONException) {
            "Invalid domain"
        }
    }

    /**
     * Defaults to "massage" when details lacks a category, which sends both description texts to
     * their massage branch.
     */
    val category: String get() {
        return try {
            details.getString("category")
        } catch (err: JSONException) {
            "massage"
        }
    }

    val serviceID: String get() {
        return try {
            details.getString("id_services_catalog")
        } catch (err: JSONException) {
            ""
        }
    }

    /**
     * A missing isCouple counts as single.
     */
    val type: String get() = if (isCouple) "couple" else "single"

    val price: Int get() {
        return try {
            details.getInt("price")
        } catch (err: JSONException) {
            // A missing price makes every amount helper work from 0, so the total with delivery is
            // then only the delivery amount.
            0
        }
    }

    val deliveryAmount: Int get() = getInt("deliveryAmount")

    val deliveryAmountFormatted: String get() = Utils.moneyFormat(deliveryAmount)

    /**
     * The multiplier is the fraction removed from the price before delivery is added: price 1000,
     * multiplier 0.2 and delivery 150 give 1000 - 200 + 150 = 950.0.
     */
    fun getFinalAmountWithDelivery(discountMultiplier: Float): Float {
        val discountAmount = price.times(discountMultiplier)
        val total = price.minus(discountAmount)
        return total.plus(deliveryAmount)
    }

    /**
     * Computes the same discounted price as getTotalWithoutDiscount, formatted and without
     * delivery: price 800 and multiplier 0.25 give the formatted form of 600.0.
     */
    fun getPriceWithoutDiscount(discountMultiplier: Float): String {
        val discountAmount = price.times(discountMultiplier)
        val total = price.minus(discountAmount)
        return Utils.moneyFormat(total)
    }

    /**
     * Returns the unformatted discounted price with no delivery, so price 800 and multiplier 0.5
     * give 400.0.
     */
    fun getTotalWithoutDiscount(discountMultiplier: Float): Float {
        val discountAmount = price.times(discountMultiplier)
        return price.minus(discountAmount)
    }

    /**
     * Subtracts a fixed money amount instead of a fraction: price 800 and discount 150 give 650.0,
     * and a discount larger than the price gives a negative total.
     */
    fun getTotalWithoutMoneyDiscount(discount: Int): Float {
        return price.minus(discount).toFloat()
    }

    val priceTitle: String get() = Utils.moneyFormat(price)

    val duration: Int get() {
        return try {
            details.getInt("duration")
        } catch (err: JSONException) {
            0
        }
    }

    val isCouple: Boolean get() {
        return try {
            details.getBoolean("isCouple")
        } catch (err: JSONException) {
            false
        }
    }

    val expirationDate: Date get() = getDate("expirationDate")

    val expirationString: String get() = Utils.dateFormat(expirationDate)

    /**
     * A missing duration reads as 0, giving "0 MIN".
     */
    val durationTitle: String get() = "$duration MIN"
}
