/*
 * Mutable holder for one gender option: position index, identifier, display title and value.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartGender(
  var index: Int,
  var objectId: String,
  var title: String,
  var value: String
)
