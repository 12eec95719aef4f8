/*
 * Stores a Uri in JSON as its string form and rebuilds it from that text through Logger.toUri.
 */
package app.json.adapter

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import common.util.Logger
import java.lang.reflect.Type

class UriTypeAdapter : JsonSerializer<Uri?>, JsonDeserializer<Uri?> {

    override fun serialize(src: Uri?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // toString keeps the full URI text, including scheme, query and fragment.
        return if (src != null) JsonPrimitive(src.toString()) else JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Uri? {
        // Any non-null element is read with asString. The result for malformed text, and whether
        // it can be null, is decided by Logger.toUri.
        return json?.let { Logger.toUri(json.asString) }
    }
}
