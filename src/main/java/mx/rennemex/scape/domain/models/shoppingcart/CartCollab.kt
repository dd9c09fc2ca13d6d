/*
 * Pairs a collaborator name with an icon whose state holds the image URL.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartCollab(
  var name: String,

  var image: CartIcon
)
