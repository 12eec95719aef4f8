/*
 * Deletes every file message in the consult list whose file name matches the given chat file,
 * using SameItemFilter as the test.
 */
package app.consult.chat.handlers

import app.chat.item.ChatFile
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.Consumer

class ChatItemRemover(private val viewModel: ConsultViewModel) : Consumer<ChatFile> {
    override fun accept(it: ChatFile) {
        viewModel.listViewModel.items.removeAll(SameItemFilter(it))
    }
}
