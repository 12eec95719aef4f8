/*
 * Converts ParticipantRole to and from a JSON string using its serializedName rather than its
 * declared name, with ParticipantRole.fromSerializedName doing the reverse lookup.
 */
package app.json.adapter

import app.consult.model.ParticipantRole
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SerializedNameEnumAdapter : JsonSerializer<ParticipantRole?>, JsonDeserializer<ParticipantRole?> {

    override fun serialize(src: ParticipantRole?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The written text must match what fromSerializedName accepts, or a value will not read
        // back as the same role.
        return if (src != null) JsonPrimitive(src.serializedName) else JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ParticipantRole? {
        // Only a Kotlin null skips the lookup. A numeric element such as 2 is looked up as the
        // text "2".
        return json?.let { ParticipantRole.fromSerializedName(json.asString) }
    }
}
