/*
 * Wraps a Parse "PriceCatalogAddons" object and exposes an add-on's duration and price as
 * integers.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("PriceCatalogAddons")
class ParsePriceCatalogAddons: ParseObject() {

    val duration: Int get() = getInt("duration")

    val price: Int get() = getInt("price")

}
