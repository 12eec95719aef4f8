/*
 * Supplies a DataResponseConverter for every response type, so return values are parsed from the
 * envelope's data field.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

@SuppressWarnings("unchecked")
class DataConverterFactory(gson: Gson) : BaseGsonConverterFactory(gson) {

    override fun <T> createConverter(gson: Gson, adapter: TypeAdapter<T>): Converter<ResponseBody, *> {
        return DataResponseConverter(gson, adapter)
    }
}
