/*
 * Stores download percent as a fraction under the file's source in progress.
 */
package app.chat.item

import io.reactivex.functions.Consumer

class ProgressRecorder(val downloadAction:DownloadAction): Consumer<Int> {

    override fun accept(t: Int) {
        ChatFile.progress[downloadAction.chatFile.source]=t.toFloat()/100
    }

}
