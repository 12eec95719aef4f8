/*
 * Builds an EmptyConverterFactory around the given Gson; backs the RET_EMPTY converter type.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.EmptyConverterFactory

object EmptyResponseConverterCreator : (Gson) -> EmptyConverterFactory {
    override fun invoke(gson: Gson): EmptyConverterFactory {
        return EmptyConverterFactory(gson)
    }

}
