/*
 * Holds one indexed address record with its id, street fields and a location id.
 */
package mx.rennemex.scape.domain.models.shoppingcart

/**
 * Only interior is nullable; every other field must be given.
 */
data class CheckAddress(var index: Int,
                        var addressId: String,
                        var name: String,
                        var street: String,
                        var interior: String?,
                        var suburb: String,
                        var postalCode: String,
                        var country: String,
                        var locationId: String)
