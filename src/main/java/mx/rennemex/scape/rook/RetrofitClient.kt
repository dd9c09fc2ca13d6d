package mx.rennemex.scape.rook

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Must end with "/" for Retrofit to resolve relative endpoint paths against it. The system
     * property rook.server, when set, points it elsewhere (the tests: the server stand-in's /v1/).
     */
    private val BASE_URL = System.getProperty("rook.server", "https://api.sample-host.example/v1/")

    val instance: RookConnectionApi by lazy {
        // Lenient parsing accepts slightly malformed JSON instead of failing.
        val gson = GsonBuilder().setLenient().create()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RookConnectionApi::class.java)
    }
}
