/*
 * Serializes a request value with the Gson adapter into an in-memory buffer and wraps the bytes as
 * a UTF-8 JSON request body.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(val gson: Gson, val adapter: TypeAdapter<T>) : Converter<T, RequestBody?> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), charset)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes characters still held by the OutputStreamWriter. Reading the buffer
        // before this could lose the end of the JSON.
        jsonWriter.close()
        // readByteString drains the buffer, which is why each call creates its own Buffer.
        return RequestBody.create(mediaType, buffer.readByteString())
    }

    companion object {
        val mediaType = MediaType.parse("application/json; charset=UTF-8")
        val charset = Charset.forName("UTF-8")
    }
}
