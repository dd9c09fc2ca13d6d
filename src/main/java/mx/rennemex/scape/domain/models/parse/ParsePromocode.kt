/*
 * Wraps a Parse "Promocode" object whose discount field holds a percentage below 100 and is
 * treated as a fixed amount at 100 and above. The text getters choose their wording by that
 * threshold.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import mx.rennemex.scape.framework.Utils

@ParseClassName("Promocode")
class ParsePromocode: ParseObject() {

    val title: String get() = getString("title")

    val expirationString: String get() = Utils.dateFormat(getDate("expirationDate"))

    val discountString: String get() {
        val discount = getNumber("discount")?.toInt() ?: 0
        // A discount of 150 gives "$150" and 15 gives "15% de Descuento". The percent text prints
        // the raw number, so a stored 12.5 shows as 12.5.
        return if (discount >= 100) "$$discount"
        else "${getNumber("discount")}% de Descuento"
    }

    val checkoutTitle: String get() {
        return if (discount >= 100) title
        else "$title -$discount%"
    }

    val discount: Int get() {
        return try {
            getInt("discount")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Converts the percentage to a fraction, so discount 20 gives 0.2.
     */
    val discountMultiplier: Float get() {
        return try {
            val discount = getInt("discount")
            discount.div(100.0f)
        } catch (e: Exception) {
            e.printStackTrace()
            1f
        }
    }
}
