/*
 * Logs the client id and then posts the given text as a system_self_post message addressed to that
 * id, which is passed without a null check.
 */
package app.consult.chat.handlers

import common.util.Logger
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ChatMessageType

class PostSelfMessageAction(private val viewModel: ConsultViewModel, private val text: String) : () -> Unit {
    override fun invoke() {
        Logger.debug(viewModel.clientId)
        ChatMessageType.system_self_post.postSystemMessage(viewModel.clientId,text)
    }
}
