package common.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.velrebex.client.MyApplication
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.util.Date

/** A form part named [name] whose body is streamed from this Uri when the request is written. */
fun Uri.toUploadPart(name: String): MultipartBody.Part {
    val resolver = MyApplication.INSTANCE.contentResolver
    val body = object : RequestBody() {
        override fun contentType(): MediaType? = MediaType.parse(resolver.getType(this@toUploadPart) ?: "application/octet-stream")
        override fun writeTo(sink: BufferedSink) {
            Okio.source(resolver.openInputStream(this@toUploadPart)!!).use { sink.writeAll(it) }
        }
    }
    return MultipartBody.Part.createFormData(name, lastPathSegment, body)
}

/**
 * The file path behind a file: or media content: Uri. A content: Uri without one (a document
 * picker's, or a FileProvider's, which leaves out the column) is copied into the app's cache under
 * its display name; null when it can't be read.
 */
object UriPathResolver {
    fun resolve(context: Context, uri: Uri): String? =
        if (uri.scheme == "file") uri.path
        else query(context, uri, MediaStore.MediaColumns.DATA) ?: copyToCache(context, uri)

    private fun query(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)
            ?.use { if (it.columnCount > 0 && it.moveToFirst()) it.getString(0) else null }

    private fun copyToCache(context: Context, uri: Uri): String? {
        val name = query(context, uri, OpenableColumns.DISPLAY_NAME) ?: uri.lastPathSegment ?: return null
        val file = File(context.cacheDir, File(name).name)
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            ?: return null
        return file.path
    }
    fun resolvePath(context: Context, uri: Uri): String? = resolve(context, uri)
}
typealias PathResolver = UriPathResolver

object DateFormatter {
    fun format(date: Date, pattern: String): String = Logger.formatDate(date, pattern)
}

class CodeParseException(message: String) : RuntimeException(message)
