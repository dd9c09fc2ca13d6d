/*
 * Reads a service's name, short description and category from a server Service object; each getter
 * reads the stored field on every access.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Service")
class ParseService: ParseObject() {

    val name: String get() = getString("name")

    val shortDescription: String get() = getString("short_description")

    val category: String get() = getString("category")

}
