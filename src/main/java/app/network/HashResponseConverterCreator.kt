/*
 * Builds a StringFieldConverterFactory for the field named hash with the given Gson; backs
 * RET_HASH.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.StringFieldConverterFactory

object HashResponseConverterCreator : (Gson) -> StringFieldConverterFactory {
            override fun invoke(gson: Gson): StringFieldConverterFactory {
                return StringFieldConverterFactory(gson,"hash")
            }

        }
