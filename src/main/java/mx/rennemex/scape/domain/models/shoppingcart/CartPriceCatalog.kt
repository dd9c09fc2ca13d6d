/*
 * Price option pairing numeric duration and price with their display titles; the bundle discount
 * may be null.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartPriceCatalog(
  var index: Int,
  var priceCatalogId: String,
  var duration: Int,
  var durationTitle: String,
  var price: Int,
  var priceTitle: String,
  var bundleDiscount: Int?
)
