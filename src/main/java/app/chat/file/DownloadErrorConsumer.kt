/*
 * Handles the error path of a file download subscription. A RecordException is taken to mean the
 * file is already present, and the file is then opened in another app. Any other error shows a
 * toast for its innermost cause. If the holder still shows the same item, its status is also reset
 * to 0.
 */
package app.chat.file

import android.content.Intent
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import app.chat.item.ChatFile
import app.consult.model.PermissionException
import app.consult.model.RecordException
import app.imagepicker.ImagePicker
import app.net.ApiException
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.functions.Consumer
import java.net.URLConnection

class DownloadErrorConsumer<H : RecyclerView.ViewHolder>(private val helper: FileMessageHelper<H>, private val chatFile: ChatFile, private val holder: H) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable
        if (throwable !is RecordException) {
            val instance = MyApplication.INSTANCE

            // Walks to the innermost cause, so a wrapped ApiException or PermissionException still
            // gets its own message. For a chain A caused by B caused by C, the toast uses C.
            var e: Throwable = throwable
            while (e.cause != null)
                e = e.cause!!

            when (e) {
                is ApiException -> Logger.toast(instance, e.message)
                is PermissionException -> Logger.toast(instance, instance.getString(R.string.text_needs_permission, e.permission))
                else -> Logger.toast(instance, instance.getString(R.string.fragment_consult_request_failed, e.message))
            }



            throwable.printStackTrace()

            // A missing entry or a changed adapter position means the holder now shows another
            // item, so its views are left alone.
            val pos = helper.holderPositions[holder]
            if (pos == null || pos != holder.adapterPosition) {
                return
            }
            helper.updateStatusView(holder, 0)
            return
        }

        // The file is already downloaded: open it
        val activity = helper.contextProvider.getActivity()
        // The local copy, or the path the download was written to. This line sits outside the
        // try, so an error here is not caught below.
        val file = chatFile.resolveFile()!!
        try {
            val fileNameMap = URLConnection.getFileNameMap()
            // The type is guessed from the file name alone: first from the JDK table, then from
            // Android's extension table.
            var mimeType = fileNameMap.getContentTypeFor(file.name)
            if (TextUtils.isEmpty(mimeType)) {
                Logger.warn("fileNameMap.getContentTypeFor(file.name) is empty")
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.name)
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            }
            val uri = ImagePicker.createContentUri(file, activity)
            val newIntent: Intent
            // With no known type, the file is offered through a send intent of any type instead of
            // a typed view intent.
            if (TextUtils.isEmpty(mimeType)) {
                newIntent = Intent(Intent.ACTION_SEND)
                newIntent.putExtra(Intent.EXTRA_STREAM, uri)
                newIntent.type = "*/*"
            } else {
                newIntent = Intent(Intent.ACTION_VIEW)
                newIntent.setDataAndType(uri, mimeType)
            }
            // Read permission lets the receiving app open the content URI.
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            newIntent.addCategory(Intent.CATEGORY_DEFAULT)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // startActivity throws if no app can handle the intent, and the catch below turns that
            // into a toast.
            activity.startActivity(newIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.toast(activity, R.string.file_open_error)
        }
    }
}
