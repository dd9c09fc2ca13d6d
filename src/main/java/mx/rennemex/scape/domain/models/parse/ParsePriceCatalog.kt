/*
 * Wraps a Parse "PriceCatalog" object that holds a duration and a per-person price, with display
 * text for each.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import mx.rennemex.scape.framework.Utils

@ParseClassName("PriceCatalog")
class ParsePriceCatalog: ParseObject() {

    val duration: Int get() = getInt("duration")

    val parsedDuration: String get() = "$duration Min"

    val bundleDuration: String get() = "Facial +\nMasaje de $duration Min"

    /**
     * A couple doubles the price, so price 900 gives 1800 for a couple and 900 otherwise;
     * getAppointmentPrice returns the same number unformatted.
     */
    fun getParsedPrice(couple: Boolean): String {
        return Utils.moneyFormat(if (couple) price * 2 else price)
    }

    fun getAppointmentPrice(couple: Boolean): Int {
        return if (couple) price * 2 else price
    }

    val price: Int get() = getInt("price")

}
