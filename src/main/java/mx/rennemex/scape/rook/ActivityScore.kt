/*
 * Holds the activity score Gson reads from the activity_score key; null when that key is absent.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName

data class ActivityScore(
    @SerializedName("activity_score")
    val activityScore: Int?
)
