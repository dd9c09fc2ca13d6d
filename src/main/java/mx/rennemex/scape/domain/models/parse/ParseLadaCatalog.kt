/*
 * Wraps a Parse "LadaCatalog" object that pairs a country code with its dial code, both read as
 * strings.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("LadaCatalog")
class ParseLadaCatalog: ParseObject() {

    val countryCode: String get() = getString("country_code")

    val dialCode: String get() = getString("dial_code")

}
