/*
 * Builds an IntFieldConverterFactory for the field named lawyer_id with the given Gson; backs
 * RET_LAWYER_ID.
 */
package app.network

import com.google.gson.Gson

import app.net.converter.IntFieldConverterFactory

object LawyerIdResponseConverterCreator : (Gson) -> IntFieldConverterFactory {
            override fun invoke(gson: Gson): IntFieldConverterFactory {
                return IntFieldConverterFactory(gson,"lawyer_id")
            }

        }
