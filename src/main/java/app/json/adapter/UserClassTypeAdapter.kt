/*
 * Stores UserClass in JSON as its integer code and rebuilds it by passing that integer to the
 * UserClass constructor.
 */
package app.json.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velrebex.client.model.UserClass
import java.lang.reflect.Type

class UserClassTypeAdapter : JsonSerializer<UserClass?>, JsonDeserializer<UserClass?> {

    override fun serialize(src: UserClass?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { JsonPrimitive(it.code) } ?: JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserClass? {
        // asInt also accepts a numeric string, so "3" gives UserClass(3). Non-numeric text throws
        // instead.
        return json?.let { UserClass(it.asInt) }
    }
}
