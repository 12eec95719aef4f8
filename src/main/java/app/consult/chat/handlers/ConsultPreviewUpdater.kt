/*
 * Refreshes the cached consult preview for the current client from a chat list, and saves nothing
 * when no preview loads.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ConsultPreview
import io.reactivex.functions.Consumer

class ConsultPreviewUpdater(private val viewModel: ConsultViewModel) : Consumer<com.velrebex.client.model.ChatList> {
    override fun accept(it: com.velrebex.client.model.ChatList) {
        // clientId must already be set, or the !! throws.
        val preview = ConsultPreview.load(viewModel.clientId!!)
        preview?.run {
            readFromChatList(it)
            saveToCache()
        }
    }
}
