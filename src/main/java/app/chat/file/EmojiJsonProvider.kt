/*
 * Reads the whole emotions raw resource in 1 KB chunks, decodes it as UTF-8 text and parses it
 * into a JSONObject. Each call rereads the resource, and malformed JSON throws JSONException.
 */
package app.chat.file

import com.velrebex.client.MyApplication
import com.velrebex.client.R
import java.io.ByteArrayOutputStream
import org.json.JSONObject

object EmojiJsonProvider : () -> JSONObject {

    override fun invoke(): JSONObject {
        val context = MyApplication.INSTANCE
        var isr = context.resources.openRawResource(R.raw.emotions)
        val oldJsonStream = ByteArrayOutputStream()
        var buffer = ByteArray(1024)
        var len = isr.read(buffer)
        while (len != -1) {
            oldJsonStream.write(buffer, 0, len)
            len = isr.read(buffer)
        }
        oldJsonStream.close()
        isr.close()
        val json = String(oldJsonStream.toByteArray())
        return JSONObject(json)
    }
}
