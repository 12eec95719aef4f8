/*
 * Gson serializer and deserializer that keeps a raw JSON tree inside CaseFlowJson without binding
 * it to fields, so the tree is written back unchanged.
 */
package app.json.adapter

import app.notification.text.CaseFlowJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class JsonElementWrapperAdapter : JsonSerializer<CaseFlowJson?>, JsonDeserializer<CaseFlowJson?> {

    override fun serialize(src: CaseFlowJson?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Both a null wrapper and a wrapper holding no element are written as JSON null.
        return src?.jsonElement ?: JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CaseFlowJson {
        // The result is never null; even a null element is wrapped.
        return CaseFlowJson(json)
    }
}
