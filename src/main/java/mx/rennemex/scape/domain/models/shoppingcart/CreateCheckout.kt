/*
 * Bundles the data for building a checkout: cart sections, address and card options with the
 * chosen ones, a wallet and a payment-button flag.
 */
package mx.rennemex.scape.domain.models.shoppingcart

import com.parse.ParseObject
import mx.rennemex.scape.domain.models.parse.ParseAddress
import mx.rennemex.scape.domain.models.parse.ParseCard
import mx.rennemex.scape.domain.models.parse.ParseLocation
import mx.rennemex.scape.domain.models.parse.ParseWallet

/**
 * Selected address, location, card and wallet are nullable, so any of them may be absent.
 */
data class CreateCheckout(var checkoutSections: ArrayList<CartSection>, var addressOptions: ArrayList<ParseAddress>, var addressSelected: ParseAddress?,
                          var locationSelected: ParseLocation?, var creditCardOptions: ArrayList<ParseCard>, var creditCardSelected: ParseCard?,
                          var wallet: ParseWallet?, var showPaymentButton: Boolean, var priceRequired : ArrayList<ParseObject>)
