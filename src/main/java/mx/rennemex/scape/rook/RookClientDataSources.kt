/*
 * Describes a client's name, theme, data sources and whether its connection page is active; Gson
 * reads each from the snake_case key named in its annotation.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName

data class RookClientDataSources(
    @SerializedName("client_name")
    val clientName: String,
    @SerializedName("data_sources")
    val dataSources: List<RookDataSource>,
    @SerializedName("is_connection_page_active")
    val isConnectionPageActive: Boolean,
    @SerializedName("theme")
    val theme: String
)
