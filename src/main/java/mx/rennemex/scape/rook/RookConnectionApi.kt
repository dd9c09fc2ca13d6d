/*
 * Declares the Retrofit endpoints for listing a user's authorizers, revoking one, and reading
 * health scores. Each method returns a Call that does nothing until the caller executes or
 * enqueues it.
 */
package mx.rennemex.scape.rook

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RookConnectionApi {

    @GET("rook/authorizers")
    fun fetchAuthorizers(
        @Query("user_id") userId: String
    ): Call<RookClientDataSources>


    /**
     * Revoke sends its fields as a JSON body instead of as query parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("rook/authorizers/revoke")
    fun disconnectUserService(@Body requestBody: Map<String, String>): Call<String>


    @GET("rook/user/healthscore")
    fun fetchHealthScores(
        @Query("user_id") userId: String,
        @Query("to") toDate: String? = null // Usamos un valor por defecto para el 'toDate'
    ): Call<List<ScoreData>>
}
