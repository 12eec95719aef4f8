/*
 * Adds a no-response warning as a system message when a reply is still awaited and enough time has
 * passed since startMillis.
 */
package app.consult.chat.handlers

import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.Action

class NoResponseWarningTask(private val viewModel: ConsultViewModel) : Action {
    override fun run() {
        val now = System.currentTimeMillis()
        val last = viewModel.startMillis
        // Warn after 294 seconds without a reply
        if (now - last  >= 294000.0 && viewModel.waitingForReply) {
            viewModel.addSystemMessage(viewModel.app.getString(R.string.consult_no_response_warning))
        }
    }
}
