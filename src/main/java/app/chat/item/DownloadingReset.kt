/*
 * Clears the downloading flag once a download stream ends in any way.
 */
package app.chat.item

import io.reactivex.functions.Action

class DownloadingReset(val downloadAction:DownloadAction): Action {

    override fun run() {
        ChatFile.downloading[downloadAction.chatFile.source]=false
    }

}
