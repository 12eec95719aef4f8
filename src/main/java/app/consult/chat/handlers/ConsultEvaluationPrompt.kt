/*
 * Adds the evaluation_from_staff string as a system chat message each time it is invoked, with no
 * arguments.
 */
package app.consult.chat.handlers

import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ConsultViewModel

class ConsultEvaluationPrompt(private val viewModel: ConsultViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addSystemMessage(viewModel.app.getString(R.string.evaluation_from_staff))

    }
}
