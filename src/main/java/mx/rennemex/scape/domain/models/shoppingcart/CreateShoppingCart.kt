/*
 * Holds the mutable state for building a shopping cart. Most choices are stored as an options list
 * paired with a selected value, with single and couple variants for sections and price catalogs.
 * Only the second service selection is nullable.
 */
package mx.rennemex.scape.domain.models.shoppingcart

/**
 * As a data class, equals, hashCode and copy cover all twenty properties. copy is shallow, so a
 * copied cart shares its ArrayLists with the original.
 */
data class CreateShoppingCart(
    var serviceCatalog: CartServiceCatalog,
    var calculatePrices: Boolean,
    var singleSections: ArrayList<CartSection>,
    var coupleSections: ArrayList<CartSection>,
    var serviceTypeSelected: CartServiceType,
    var serviceTypeOptions: ArrayList<CartServiceType>,
    var priceCatalogSelected: CartPriceCatalog,
    var singlePriceCatalogOptions: ArrayList<CartPriceCatalog>,
    var couplePriceCatalogOptions: ArrayList<CartPriceCatalog>,
    var service1Options: ArrayList<CartService>,
    var service1Selected: CartService,
    var service2Options: ArrayList<CartService>,
    var service2Selected: CartService?,
    var gender1Options: ArrayList<CartGender>,
    var gender1Selected: CartGender,
    var gender2Options: ArrayList<CartGender>,
    var gender2Selected: CartGender,
    var locationOptions: ArrayList<CartLocation>,
    var locationSelected: CartLocation,
    var addonsEnabled: Boolean
)
