/*
 * Names an image and stores its URL; CartIcon keeps one as its state.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartImageUrl(
  var name: String,
  var url: String
)
