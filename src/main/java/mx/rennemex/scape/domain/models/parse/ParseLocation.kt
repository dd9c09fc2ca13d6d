/*
 * Wraps a Parse "Location" object; a missing mainSelected key counts as not capital.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Location")
class ParseLocation: ParseObject() {

    val isCapital: Boolean get() =
        has("mainSelected") && getBoolean("mainSelected")
}
