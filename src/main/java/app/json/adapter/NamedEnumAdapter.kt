/*
 * Converts NotificationType to and from a JSON string, writing its name and looking values up
 * through NotificationType.fromName.
 */
package app.json.adapter

import app.notification.text.NotificationType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class NamedEnumAdapter : JsonSerializer<NotificationType?>, JsonDeserializer<NotificationType?> {

    override fun serialize(src: NotificationType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null value becomes JSON null, so serializing a null field does not fail.
        return if (src != null) JsonPrimitive(src.name) else JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NotificationType? {
        // Only a Kotlin null skips the lookup. Any other element is read with asString, so the
        // number 3 is looked up as "3". An unknown name yields whatever fromName returns.
        return json?.let { NotificationType.Companion.fromName(json.asString) }
    }
}
