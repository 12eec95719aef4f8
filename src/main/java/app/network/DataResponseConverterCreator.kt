/*
 * Builds a DataConverterFactory around the given Gson; backs the RET_DATA converter type.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.DataConverterFactory

object DataResponseConverterCreator : (Gson) -> DataConverterFactory {
    override fun invoke(gson: Gson): DataConverterFactory {
        return DataConverterFactory(gson)
    }

}
