/*
 * Cart section entry keyed by name, with a position index and display title.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartSection(
  var sectionName: String,
  var index: Int,
  var title: String
)
