/*
 * Builds an IntFieldConverterFactory for the field named num with the given Gson; backs RET_NUM.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.IntFieldConverterFactory

object NumResponseConverterCreator : (Gson) -> IntFieldConverterFactory {
    override fun invoke(gson: Gson): IntFieldConverterFactory {
        return IntFieldConverterFactory(gson,"num")
    }

}
