/*
 * Mutable data class of three strings; generated equality compares all three.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CheckData(
    var __type: String,
    var className: String,
    var objectId: String
)
