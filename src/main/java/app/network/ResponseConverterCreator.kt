/*
 * Builds a JsonObjectConverterFactory around the given Gson; backs the RET converter type.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.JsonObjectConverterFactory

object ResponseConverterCreator : (Gson) -> JsonObjectConverterFactory {
    override fun invoke(gson: Gson): JsonObjectConverterFactory {
        return JsonObjectConverterFactory(gson)
    }

}
