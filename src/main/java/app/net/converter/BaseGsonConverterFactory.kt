/*
 * Retrofit converter factory base that looks up a Gson TypeAdapter for each declared type. Request
 * bodies always go to GsonRequestBodyConverter, while subclasses choose the response converter
 * through createConverter. It never returns null, so Retrofit does not consult later factories for
 * any type.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

abstract class BaseGsonConverterFactory(val gson: Gson) : Converter.Factory() {

    @Suppress("UNCHECKED_CAST")
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Casting to TypeAdapter<Any> lets one generic createConverter serve every declared return
        // type.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return createConverter(gson, adapter)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody?>? {
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonRequestBodyConverter(gson, adapter)
    }

    /**
     * Subclasses receive this factory's Gson and the looked-up adapter, and decide how the
     * response envelope is unwrapped.
     */
    abstract fun <T> createConverter(gson: Gson, adapter: TypeAdapter<T>): Converter<ResponseBody, *>
}
