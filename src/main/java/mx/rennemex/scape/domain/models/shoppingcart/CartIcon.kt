/*
 * Wraps an icon's current state as a named image URL, used by CartCollab and CartLocation.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartIcon(
  var state: CartImageUrl
)
