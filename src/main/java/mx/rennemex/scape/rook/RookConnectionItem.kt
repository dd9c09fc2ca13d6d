/*
 * Holds a service's display data, connection state and optional link.
 */
package mx.rennemex.scape.rook

data class RookConnectionItem (
    val name: String,
    val imageUrl: String,
    var isConnected: Boolean,
    var connectionUrl: String?
)
