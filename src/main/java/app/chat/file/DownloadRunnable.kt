/*
 * Runs from the RecyclerView's post queue. It subscribes FileSizeFetcher to the file's state and
 * keeps that subscription in the helper's composite.
 */
package app.chat.file

import androidx.recyclerview.widget.RecyclerView
import app.chat.item.FileMessage
import common.util.Logger

class DownloadRunnable<H : RecyclerView.ViewHolder>(val helper: FileMessageHelper<H>, val item: FileMessage, val holder: H) : Runnable {
    override fun run() {

        val chatFile = item.file
        helper.compositeDisposable.add(Logger.subscribeBy(chatFile.checkState(helper.contextProvider.getActivity()), FileSizeFetcher(this, chatFile)))
    }
}
