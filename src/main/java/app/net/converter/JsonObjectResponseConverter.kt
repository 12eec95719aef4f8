/*
 * Passes the entire envelope, including retcode, to Gson, so declared types are mapped from its
 * top-level fields.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import org.json.JSONObject

class JsonObjectResponseConverter<T>(gson: Gson, adapter: TypeAdapter<T>) : BaseJsonResponseConverter<T>(gson, adapter) {

    override fun extract(jsonObject: JSONObject): Any {
        return jsonObject
    }
}
