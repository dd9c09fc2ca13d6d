/*
 * Wraps a Parse object of class "Card" and exposes its stored fields as display strings with
 * defaults. It also lets callers write the last four digits and the brand back to the object. Each
 * getter reads the field directly, so it reflects the value last fetched or put.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Card")
class ParseCard: ParseObject() {

    val maskedNumber: String get() = "**** **** **** ${getString("lastFour")}"

    val brand: String? get() = getString("brand")

    val lastFour: String? get() = getString("lastFour")

    val conektaId: String get() = getString("cardId")

    val cardHolder: String get() = getString("cardHolderName")

    /**
     * Falls back to "MX" only when the country field is absent or null.
     */
    val country: String get() = if (getString("country") != null) getString("country") else "MX"

    val paymentAppName: String get() = if (getString("paymentAppName") != null) getString("paymentAppName") else "conekta"

    val expiresDate: String get() {
        val expirationMonth = getString("expMonth")
        val expirationYear = getString("expYear")
        // Single-digit months are zero-padded, so expMonth "3" and expYear "27" give "03/27",
        // while "11" stays "11/27".
        return if (expirationMonth.length == 1) {
            "0$expirationMonth/$expirationYear"
        } else {
            "$expirationMonth/$expirationYear"
        }
    }

    fun setLastFour(lastFour: String?) {
        put("lastFour", lastFour)
    }

    fun setBrand(brand: String?) {
        put("brand", brand)
    }

}
