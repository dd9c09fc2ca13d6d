/*
 * Reads a question and its answer from a server FaqCatalog object's fields.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("FaqCatalog")
class ParseFaqCatalog: ParseObject() {

    val question: String get() = getString("question")

    val answer: String get() = getString("answer")

}
