/*
 * Gson fills error from the JSON key of the same name; null when that key is absent.
 */
package mx.rennemex.scape.rook

data class ErrorResponse(
    val error: String?
)
