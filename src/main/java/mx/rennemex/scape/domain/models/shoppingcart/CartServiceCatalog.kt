/*
 * Catalog entry; only category can be reassigned, objectId and name are read-only.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CartServiceCatalog(val objectId: String,
                              var category: String,
                              val name: String)
