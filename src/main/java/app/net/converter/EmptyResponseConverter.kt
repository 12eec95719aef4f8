package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import org.json.JSONObject

/**
 * 不解析响应数据，请求成功时始终返回同一个占位对象。
 */
class EmptyResponseConverter<T>(gson: Gson, adapter: TypeAdapter<T>) : BaseJsonResponseConverter<T>(gson, adapter) {

    /**
     * The adapter is never read, so the declared type is never checked against the placeholder.
     */
    override fun parsesWithGson(): Boolean {
        return false
    }

    override fun extract(jsonObject: JSONObject): Any {
        return emptyValue
    }

    companion object {
        /**
         * A single instance is shared by all converters.
         */
        val emptyValue: Any = Any()
    }
}
