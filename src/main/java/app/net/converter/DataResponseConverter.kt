/*
 * Selects the envelope's data value for Gson parsing. JSONObject get throws when data is absent.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import org.json.JSONObject

class DataResponseConverter<T>(gson: Gson, adapter: TypeAdapter<T>) : BaseJsonResponseConverter<T>(gson, adapter) {

    override fun extract(jsonObject: JSONObject): Any {
        return jsonObject["data"]
    }
}
