package app.consult.chat.handlers

import app.chat.item.ChatImage
import com.velrebex.client.consult.viewmodel.ConsultViewModel

/**
 * Sends the uploaded image as its markup text, like an uploaded file.
 */
internal class ItemRefreshAction(private val model: ConsultViewModel) : (ChatImage) -> Unit {
    override fun invoke(image: ChatImage) {
        model.sendText(image.format())
    }
}
