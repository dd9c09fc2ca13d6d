/*
 * Indexed entry pairing an id and title with a string value, all mutable.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartServiceType(var index: Int, var objectId: String, var title: String, var value: String)
