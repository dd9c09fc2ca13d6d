/*
 * Exposes a server Wallet object's balance field as a whole number.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Wallet")
class ParseWallet: ParseObject() {

    val balance: Int get() = getInt("balance")

}
