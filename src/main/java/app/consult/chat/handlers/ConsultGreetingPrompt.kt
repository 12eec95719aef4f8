/*
 * Formats the chat_greeting_prompt string with the name from the given user's
 * getRealNameIfPossible and adds the result as a system chat message.
 */
package app.consult.chat.handlers

import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ConsultViewModel

class ConsultGreetingPrompt(private val viewModel: ConsultViewModel) : (com.velrebex.client.model.User) -> Unit {
    override fun invoke(lawyer: com.velrebex.client.model.User) {
        viewModel.addSystemMessage(
            viewModel.app.getString(R.string.chat_greeting_prompt, lawyer.getRealNameIfPossible())
        )

    }
}
