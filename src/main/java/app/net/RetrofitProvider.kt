package app.net

import app.network.ConverterType
import app.network.GsonHolder
import b.c.b.r
import g.G
import okhttp3.internal.Util
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

object RetrofitProvider {

    // cached services
    val services = hashMapOf<ConverterType, ApiService>()

    /**
     * timeout is in seconds. checkDuration throws for a negative value.
     */
    fun createHttpClient(timeout: Long): G =
            G.a_2()
                    .apply {
                        x_2 = Util.checkDuration("timeout", timeout, TimeUnit.SECONDS)
                        z = Util.checkDuration("timeout", 0L, TimeUnit.MILLISECONDS)
                        y = Util.checkDuration("timeout", 0L, TimeUnit.MILLISECONDS)
                        i = CookieStore()
                    }
                    .a()

    /**
     * Every call builds a fresh client with a 10-second timeout and its own CookieStore.
     */
    fun createRetrofit(protoType: ConverterType, gson: r = GsonHolder.gson): Retrofit =
            Retrofit.Builder()
                    .addConverterFactory(protoType.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(apiBaseUrl)
                    .client(createHttpClient(10L))
                    .build()

    /**
     * Returns the cached service for protoType, building and caching one on first use.
     */
    fun getService(protoType: ConverterType) =
            services[protoType] ?: ServiceFactory(protoType).invoke()
}
