/*
 * Describes one cart service: its texts, icon, price catalog and extra lists.
 */
package mx.rennemex.scape.domain.models.shoppingcart

/**
 * Only largeDescription, benefits, brands and collabs may be null; prices is typed non-null.
 */
data class CartService(var objectId: String,
                       var name: String,
                       var shortDescription: String,
                       var largeDescription: String?,
                       var imageUrl: CartIcon,
                       var prices: ArrayList<CartPriceCatalog>,
                       var benefits: ArrayList<String>?,
                       var brands: ArrayList<String>?,
                       var collabs: ArrayList<CartCollab>?)
