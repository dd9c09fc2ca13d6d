/*
 * Gson-mapped sleep sub-score, which may be null.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName

data class Sleep(
    @SerializedName("sleep_score")
    val sleepScore: Int?
)
