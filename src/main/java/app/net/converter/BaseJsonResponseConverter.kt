/*
 * Parses a response envelope with org.json and turns error codes into ApiException. It then either
 * feeds a part of the envelope to the Gson adapter or returns that part directly. Subclasses
 * choose the part with extract and can skip Gson by overriding parsesWithGson.
 */
package app.net.converter

import app.net.ApiException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import common.util.Logger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

@SuppressWarnings("unchecked")
abstract class BaseJsonResponseConverter<T>(val gson: Gson, val adapter: TypeAdapter<T>) : Converter<ResponseBody, Any> {

    @Throws(Exception::class)
    override fun convert(body: ResponseBody): Any? {
        val jsonObject = JSONObject(body.string())
        // getInt throws when retcode is missing or not numeric, so such bodies fail before extract
        // runs.
        val retCode = jsonObject.getInt("retcode")
        // Only positive codes are errors; 0 and negative codes continue as success.
        if (retCode > 0) {
            val errMsg = jsonObject.getString("errmsg")
            Logger.log(jsonObject)
            throw ApiException(retCode, errMsg)
        }

        return if (parsesWithGson()) {
            // The extracted value is turned back into JSON text and re-read by Gson. For example,
            // data {"id":1} is re-read from the text {"id":1}.
            val inputStream = ByteArrayInputStream(extract(jsonObject).toString().toByteArray())
            val reader = InputStreamReader(inputStream)
            adapter.read(gson.newJsonReader(reader))
        } else {
            // The value is returned as is, with no check against the declared return type.
            extract(jsonObject)
        }
    }

    open fun parsesWithGson(): Boolean {
        return true
    }

    abstract fun extract(jsonObject: JSONObject): Any
}
