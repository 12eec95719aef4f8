/*
 * Applies a chat list received on connect. It adds each message, posts a connecting system
 * message, starts the timer, publishes the items, and calls the given callback last.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ChatMessageType
import io.reactivex.functions.Consumer

class ChatListConnectedHandler(private val viewModel: ConsultViewModel, val action: () -> Unit) : Consumer<com.velrebex.client.model.ChatList> {
    override fun accept(it: com.velrebex.client.model.ChatList) {
        it.contentList.forEach { viewModel.addChatItem(it, false) }
        // A null or blank id leaves the id already held by the view model in place.
        if(!it.supportStaffId.isNullOrBlank())viewModel.supportStaffId = it.supportStaffId
        if(!it.lawyerId.isNullOrBlank())viewModel.lawyerId = it.lawyerId
        viewModel.postMessage(ChatMessageType.system_connecting)
        viewModel.startTimer()
        viewModel.listViewModel.postItems()
        action()
    }
}
