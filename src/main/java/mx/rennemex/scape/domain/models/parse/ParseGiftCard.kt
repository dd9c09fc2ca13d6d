/*
 * Wraps a Parse "GiftCard" object and exposes only its stored integer amount.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("GiftCard")
class ParseGiftCard: ParseObject() {

    val amount: Int get() = getInt("amount")

}
