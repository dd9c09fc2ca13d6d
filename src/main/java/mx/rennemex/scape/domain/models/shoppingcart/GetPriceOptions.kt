/*
 * Mutable data holder that carries a cart service catalog with its service and price-catalog
 * option lists, a selected address and location, and two boolean switches, as one value.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class GetPriceOptions(
    var serviceCatalog: CartServiceCatalog,
    var calculatePrices: Boolean,
    var service1Options: ArrayList<CartService>,
    var service2Options: ArrayList<CartService>,
    var singlePriceCatalogOptions: ArrayList<CartPriceCatalog>,
    var couplePriceCatalogOptions: ArrayList<CartPriceCatalog>,
    var addressSelected: CheckAddress,
    var locationSelected: CartLocation,
    var addonsEnabled: Boolean
) {

}
