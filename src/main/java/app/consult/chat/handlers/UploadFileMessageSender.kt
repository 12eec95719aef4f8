/*
 * Sends the file's description as text, then hands the view model a system_upload message carrying
 * the resolved file's name.
 */
package app.consult.chat.handlers

import app.chat.item.ChatFile
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ChatMessage
import com.velrebex.client.model.ChatMessageType
import com.google.gson.JsonPrimitive

class UploadFileMessageSender(private val viewModel: ConsultViewModel) : (ChatFile) -> Unit {
    override fun invoke(file: ChatFile) {
        viewModel.sendText(file.describe())
        // resolveFile must return non-null, or the !! throws after the text has already been sent.
        with(file.resolveFile()!!) {
            viewModel.handleMessage(ChatMessage(ChatMessageType.system_upload,
                    JsonPrimitive(this.name)))
        }
    }
}
