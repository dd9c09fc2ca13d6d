/*
 * Mutable data class that nests a CheckData; generated copy is shallow, so copies share the
 * polygons list and that nested object.
 */
package mx.rennemex.scape.domain.models.shoppingcart

data class CheckLocation(
    var polygons: ArrayList<Long>,
    var area: String,
    var fullName: String,
    var country: String,
    var location: String,
    var enabled: Boolean,
    var createdAt: String,
    var updatedAt: String,
    var data: CheckData,
    var enable: Boolean,
    var objectId: String,
    var __type: String,
    var clasName: String
)
