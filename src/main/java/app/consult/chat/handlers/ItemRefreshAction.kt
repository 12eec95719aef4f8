package app.consult.chat.handlers

import app.chat.item.ChatImage
import com.velrebex.client.consult.viewmodel.ConsultViewModel

/**
 * Refreshes the shown item with the formatted image.
 */
internal class ItemRefreshAction(private val model: ConsultViewModel) : (ChatImage) -> Unit {
    override fun invoke(image: ChatImage) {
        model.refreshItem(image.format())
    }
}
