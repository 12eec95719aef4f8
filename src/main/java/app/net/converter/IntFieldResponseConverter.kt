/*
 * Reads one top-level integer field from a successful envelope and passes it through the Gson
 * adapter.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import org.json.JSONObject

/**
 * 从 JSONObject 中读取指定字段的 Int 值，读取失败时为 0。
 */
class IntFieldResponseConverter<T>(gson: Gson, adapter: TypeAdapter<T>, val fieldName: String) : BaseJsonResponseConverter<T>(gson, adapter) {

    override fun extract(jsonObject: JSONObject): Any {
        return try {
            // getInt also coerces numeric strings, so "7" gives 7. The Int is then re-read by Gson
            // from the text 7.
            jsonObject.getInt(fieldName)
        } catch (e: Exception) {
            0
        }
    }
}
