/*
 * Builds Retrofit ApiService instances per ConverterType, each with an RxJava2 call adapter and an
 * OkHttp client whose cookies go through CookieStore. getService returns a cached service or
 * builds one with ServiceFactory, which stores it in services.
 */
package app.net

import app.network.ConverterType
import app.network.GsonHolder
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

object RetrofitProvider {

    // cached services
    val services = hashMapOf<ConverterType, ApiService>()

    /**
     * timeout is in seconds; a negative value throws.
     */
    fun createHttpClient(timeout: Long): OkHttpClient =
            OkHttpClient.Builder()
                    .apply {
                        callTimeout(timeout, TimeUnit.SECONDS)
                        // Zero disables the read and connect timeouts, so only the whole-call
                        // limit set by callTimeout applies.
                        readTimeout(0L, TimeUnit.MILLISECONDS)
                        connectTimeout(0L, TimeUnit.MILLISECONDS)
                        cookieJar(CookieStore())
                    }
                    .build()

    /**
     * Each Retrofit gets a new client with a 10-second call timeout.
     */
    fun createRetrofit(protoType: ConverterType, gson: Gson = GsonHolder.gson): Retrofit =
            Retrofit.Builder()
                    .addConverterFactory(protoType.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(getApiBaseUrl())
                    .client(createHttpClient(10L))
                    .build()

    fun getService(protoType: ConverterType) =
            services[protoType] ?: ServiceFactory(protoType).invoke()
}
