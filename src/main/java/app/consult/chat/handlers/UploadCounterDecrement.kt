/*
 * Lowers the view model's upload count by one on every completion, whether the upload succeeded or
 * failed, and ignores both arguments.
 */
package app.consult.chat.handlers

import app.chat.item.ChatFile
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.BiConsumer

class UploadCounterDecrement(private val viewModel: ConsultViewModel) : BiConsumer<ChatFile, Throwable> {
    override fun accept(file: ChatFile?, error: Throwable?) {
        viewModel.uploadNum--
    }
}
