/*
 * Supplies a JsonObjectResponseConverter for every response type, so return values are mapped from
 * the whole envelope.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

@SuppressWarnings("unchecked")
class JsonObjectConverterFactory(gson: Gson) : BaseGsonConverterFactory(gson) {

    override fun <T> createConverter(gson: Gson, adapter: TypeAdapter<T>): Converter<ResponseBody, *> {
        return JsonObjectResponseConverter(gson, adapter)
    }
}
