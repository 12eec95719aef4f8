/*
 * Supplies an EmptyResponseConverter for every response type, so a successful envelope yields a
 * shared placeholder instead of a parsed body.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * @see EmptyResponseConverter
 */
class EmptyConverterFactory(gson: Gson) : BaseGsonConverterFactory(gson) {

    override fun <T> createConverter(gson: Gson, adapter: TypeAdapter<T>): Converter<ResponseBody, *> {
        return EmptyResponseConverter(gson, adapter)
    }
}
