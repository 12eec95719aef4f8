/*
 * Receives the file state emitted for a row, shows it on the holder, then finds the size text to
 * display. The size comes from chatFile.size when already set, else from the local file's length.
 * Failing both, it comes from the content length of the download URI, fetched on the io scheduler.
 * That fetched text is stored back on chatFile, and FileSizeTextUpdater writes it to the row.
 */
package app.chat.file

import app.chat.item.ChatFile
import app.chat.item.SizeFormatter as SizeTextMapper
import app.chat.item.SizeTextSetter
import app.update.ContentLengthSource
import app.update.SizeFormatter
import androidx.recyclerview.widget.RecyclerView
import common.util.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FileSizeFetcher<H : RecyclerView.ViewHolder>(val runnable: DownloadRunnable<H>, private val chatFile: ChatFile) : (Int) -> Unit {


    override fun invoke(it: Int) {

        val holderPosition = runnable.helper.holderPositions[runnable.holder]
        if (holderPosition != null && holderPosition == runnable.holder.adapterPosition)
            runnable.helper.updateStatusView(runnable.holder, it);


        // The size is looked up from the local file first, else from the download address
        if (it != 3 && chatFile.source.isNotEmpty()) {
            // Skipped for state 3 or an empty source; a size stored earlier is reused as is.
            val single = if (chatFile.size != null) {
                Single.just(chatFile.size!!)
            } else {
                // Set before the lookup, so a repeated call for this file takes the branch above
                // instead of starting another lookup.
                chatFile.size = ""


                // A localFile that is null or does not exist falls through to the network lookup.
                val size = if (chatFile.localFile != null) {
                    val file = chatFile.localFile!!
                    if (file.exists()) {
                        Logger.debug("""localfile: ${chatFile.localFile!!.absolutePath} ${chatFile.localFile!!.exists()}""")
                        SizeFormatter.formatSize(chatFile.localFile!!.length())

                    } else null
                } else null

                if (size != null) {
                    chatFile.size = size
                    Single.just(chatFile.size!!)
                } else {
                    chatFile.downloadUri.toString().run {
                        Logger.info(this)

                        Single.create(ContentLengthSource(this)).subscribeOn(Schedulers.io())
                                .map(SizeTextMapper)
                                .doOnSuccess(SizeTextSetter(chatFile))
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                }
            }
            Logger.subscribeBy(single, FileSizeTextUpdater(this))
        }
    }

}
