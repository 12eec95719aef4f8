/*
 * Supplies a StringFieldResponseConverter for every response type, passing on the field name given
 * at construction, so one factory reads one fixed top-level field.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

@SuppressWarnings("unchecked")
class StringFieldConverterFactory(gson: Gson, val fieldName: String) : BaseGsonConverterFactory(gson) {

    override fun <T> createConverter(gson: Gson, adapter: TypeAdapter<T>): Converter<ResponseBody, *> {
        return StringFieldResponseConverter(gson, adapter, fieldName)
    }
}
