/*
 * Mutable value pairing an optional id with a required name.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class PaymentApp(
    var id: String?,
    var name: String
)
