package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import org.json.JSONObject

/**
 * 从 JSONObject 中读取指定字段的字符串，读取失败时为空字符串。
 */
class StringFieldResponseConverter<T>(gson: Gson, adapter: TypeAdapter<T>, val fieldName: String) : BaseJsonResponseConverter<T>(gson, adapter) {

    /**
     * The string is returned directly because toString of plain text such as abc is not quoted
     * JSON and would not re-read as a string.
     */
    override fun parsesWithGson(): Boolean {
        return false
    }

    override fun extract(jsonObject: JSONObject): Any {
        return try {
            // On Android, getString coerces non-string values, so 5 gives "5".
            jsonObject.getString(fieldName)
        } catch (e: Exception) {
            ""
        }
    }
}
