/*
 * Runs after an upload returns a source. It sets the source before localFile, so the localFile
 * setter can store the source-to-path mapping. It then clears the uploading flag keyed by file
 * name.
 */
package app.chat.item

import android.net.Uri
import common.util.PathResolver
import common.util.Logger
import com.velrebex.client.MyApplication
import io.reactivex.functions.Function
import java.io.File

class SourceFetcher(val chatFile: ChatFile,val uri:Uri): Function<String,ChatFile> {

    override fun apply(t: String): ChatFile {
        Logger.log("on fetch src: ${chatFile.source}")
        chatFile.source=t
        chatFile.localFile= File(PathResolver.resolve(MyApplication.INSTANCE,uri))
        ChatFile.uploading[chatFile.fileName]=false
        return chatFile
    }

}
