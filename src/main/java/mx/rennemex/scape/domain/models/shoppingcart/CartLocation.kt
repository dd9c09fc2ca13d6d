/*
 * Location option: identifier, display title and an icon whose state carries the image URL.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartLocation(
  var objectId: String,
  var title: String,
  var icon: CartIcon,
)
