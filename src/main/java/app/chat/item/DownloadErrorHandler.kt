/*
 * Clears the downloading flag for the action's source when the download errors.
 */
package app.chat.item

import io.reactivex.functions.Consumer

class DownloadErrorHandler(val downloadAction: DownloadAction): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ChatFile.downloading[downloadAction.chatFile.source]=false
    }

}
