/*
 * Wraps Retrofit's standard Gson converter factory around the given Gson; backs the JSON type.
 */
package app.network

import com.google.gson.Gson

import retrofit2.converter.gson.GsonConverterFactory

object GsonConverterCreator : (Gson) -> GsonConverterFactory {
    override fun invoke(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

}
