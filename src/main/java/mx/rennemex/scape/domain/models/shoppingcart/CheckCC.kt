/*
 * Mutable data class of eight properties; generated equals, hashCode and copy use every one.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CheckCC(
    var index: Int,
    var cardId: String,
    var cardHolder: String,
    var expMonth: String,
    var expYear: String,
    var brand: String,
    var lastFour: String,
    var paymentAppName: String
)
