/*
 * Holds the readiness score Gson reads from the readiness_score key; null when that key is absent.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName

data class Readiness(
    @SerializedName("readiness_score")
    val readinessScore: Int?
)
