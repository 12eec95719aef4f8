/*
 * Builds an IntFieldConverterFactory for the field named tid with the given Gson; backs RET_TID.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.IntFieldConverterFactory

object TidResponseConverterCreator : (Gson) -> IntFieldConverterFactory {
        override fun invoke(gson: Gson): IntFieldConverterFactory {
            return IntFieldConverterFactory(gson,"tid")
        }

    }
