/*
 * Wraps the ScoreData object Gson reads from the health_score_data key of a response body.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName

data class HealthScoreResponse(
    @SerializedName("health_score_data")
    val healthScoreData: ScoreData
)
