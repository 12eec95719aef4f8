/*
 * Holds a text and sends it through the view model's sendText when invoked.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ConsultViewModel

class SendTextAction(private val viewModel: ConsultViewModel,private val text: String) : () -> Unit {
    override fun invoke() {
        viewModel.sendText(text)
    }
}
