package app.consult.chat.handlers

import app.chat.item.ChatImage
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.Consumer

internal class RemoveItemConsumer(private val model: ConsultViewModel) : Consumer<ChatImage> {
    override fun accept(image: ChatImage) {
        // Removes every image message with this name, not only the first.
        model.listViewModel.items.removeAll(SameItemPredicate(image))
    }
}
