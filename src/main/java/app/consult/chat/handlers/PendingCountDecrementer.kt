package app.consult.chat.handlers

import app.chat.item.ChatImage
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.BiConsumer

/**
 * Runs once per upload whether it succeeded or failed.
 */
internal class PendingCountDecrementer(private val model: ConsultViewModel) :
    BiConsumer<ChatImage, Throwable> {
    // Either argument is null depending on success or failure
    override fun accept(image: ChatImage?, t: Throwable?) {
        // One decrement per finished upload keeps pendingCount equal to uploads still in flight.
        model.uploadNum--
    }
}
