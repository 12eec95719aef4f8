package app.chat.file

import androidx.recyclerview.widget.RecyclerView
import app.chat.item.ChatFile
import com.velrebex.client.model.ChatMessageType
import io.reactivex.functions.Action

class DownloadCompleteAction<H : RecyclerView.ViewHolder>(private val helper: FileMessageHelper<H>, private val holder: H, private val chatFile: ChatFile) : Action {
    override fun run() {
        val pos = helper.holderPositions[holder]
        if (pos != null && pos == holder.adapterPosition) {
            helper.updateStatusView(holder, 2)
        }
        // Posted even if the holder was recycled, with the path the download was written to.
        ChatMessageType.system_download.postSystemMessage(helper.contextProvider.getConversationId(), chatFile.resolveFile()!!.absolutePath)
    }
}
