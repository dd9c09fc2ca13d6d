/*
 * Links a user to external data services through RetrofitClient.instance and a view intent. The
 * three network methods each enqueue an asynchronous call and turn its outcome into one report.
 * HTTP success with a body becomes success, a missing body or a non-2xx status becomes an
 * Exception, and transport errors pass their Throwable through. fetchAuthorizers and
 * disconnectUserService report through a Kotlin Result lambda. fetchHealthScores reports through
 * HealthScoreCallback and also treats an empty list as failure. The class holds no state, so its
 * methods can be called in any order.
 */
package mx.rennemex.scape.rook

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RookConnectionService {
    /**
     * The method returns at once; completion runs later, from Retrofit's callback, exactly once
     * per call.
     */
    fun fetchAuthorizers(userId: String, completion: (Result<RookClientDataSources>) -> Unit) {
        val call = RetrofitClient.instance.fetchAuthorizers(userId)
        call.enqueue(object: Callback<RookClientDataSources> {
            override fun onResponse(call: Call<RookClientDataSources>, response: Response<RookClientDataSources>) {
                if (response.isSuccessful) {
                    val authorizers = response.body()
                    // A successful status can still carry a null body, such as a 204 response, so
                    // that case is reported as a failure.
                    if (authorizers != null) {
                        completion(Result.success(authorizers))
                    } else {
                        completion(Result.failure(Exception("No data")))
                    }
                } else {
                    // Only the status code is reported, e.g. "Bad response: 404"; the error body
                    // is not read.
                    completion(Result.failure(Exception("Bad response: ${response.code()}")))
                }
            }

            override fun onFailure(call: Call<RookClientDataSources>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }
    fun connectUserService(context: Context, serviceUrl: String?, completion: (Result<String>) -> Unit) {
        // A null URL fails immediately and returns before any intent is built.
        if (serviceUrl == null) {
            completion(Result.failure(Exception("Please refresh, no connection url")))
            return
        }

        // Hands the URL to whichever app handles ACTION_VIEW for it, typically a browser for an
        // http(s) link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(serviceUrl))
        context.startActivity(intent)
    }

    fun disconnectUserService(serviceName: String, userId: String, completion: (Result<String>) -> Unit) {
        // Both identifiers travel in one map under the keys user_id and service_name.
        val parameters = mapOf("user_id" to userId, "service_name" to serviceName)

        val call = RetrofitClient.instance.disconnectUserService(parameters)
        call.enqueue(object: Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    val responseObject = response.body()
                    if (responseObject != null) {
                        completion(Result.success(responseObject))
                    } else {
                        completion(Result.failure(Exception("No data received")))
                    }
                } else {
                    completion(Result.failure(Exception("Bad response: ${response.code()}")))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }

    fun fetchHealthScores(
        userId: String,
        to: Date? = null,
        callback: HealthScoreCallback
    ) {
        // Format date for the API (ISO 8601, UTC).
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // The pattern writes milliseconds and then the literal text 000Z, so a time with 123 ms
        // gets the fraction .123000Z. With the UTC zone set above, the hour does not depend on the
        // device's zone. A null `to` stays null.
        val toDateString = to?.let { dateFormat.format(it) }

        println("fetchHealthScores: $toDateString")

        val call = RetrofitClient.instance.fetchHealthScores(userId, toDateString)

        call.enqueue(object : Callback<List<ScoreData>> {
            override fun onResponse(call: Call<List<ScoreData>>, response: Response<List<ScoreData>>) {
                if (response.isSuccessful) {
                    val responseList = response.body()
                    if (responseList != null) {
                        // An empty list yields "No data", while a null body yields "No data
                        // received", so the two cases differ by message.
                        if (responseList.isEmpty()) {
                            callback.onFailure(Exception("No data"))
                        } else {
                            callback.onSuccess(responseList)
                        }
                    } else {
                        callback.onFailure(Exception("No data received"))
                    }
                } else {
                    callback.onFailure(Exception("Bad response: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<List<ScoreData>>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
