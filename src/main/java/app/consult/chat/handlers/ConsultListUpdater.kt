/*
 * Forwards a message list to the list view model's updateItems each time it is invoked, and does
 * nothing else.
 */
package app.consult.chat.handlers

import app.chat.item.MessageItem
import com.velrebex.client.consult.viewmodel.ConsultViewModel

class ConsultListUpdater(private val viewModel: ConsultViewModel) : (List<MessageItem>) -> Unit {
    override fun invoke(messages: List<MessageItem>) {
        viewModel.listViewModel.updateItems(messages)

    }
}
