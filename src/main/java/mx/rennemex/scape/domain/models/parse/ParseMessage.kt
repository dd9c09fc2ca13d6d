/*
 * Wraps a Parse "MessageCatalog" object and exposes its text field, which may be null.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("MessageCatalog")
class ParseMessage: ParseObject() {

    val text: String? get() = getString("text")

}
