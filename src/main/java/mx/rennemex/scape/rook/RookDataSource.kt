/*
 * Holds one connectable data source; connected defaults to false when omitted.
 */
package mx.rennemex.scape.rook

data class RookDataSource (
    val name: String,
    val description: String,
    val image: String,
    var connected: Boolean = false,
    val authorization_url: String?
)
