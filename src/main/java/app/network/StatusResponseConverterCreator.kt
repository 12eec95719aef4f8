/*
 * Builds an IntFieldConverterFactory for the field named status with the given Gson; backs
 * RET_STATUS.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.IntFieldConverterFactory

object StatusResponseConverterCreator : (Gson) -> IntFieldConverterFactory {
            override fun invoke(gson: Gson): IntFieldConverterFactory {
                return IntFieldConverterFactory(gson,"status")
            }

        }
