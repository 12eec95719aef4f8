/*
 * Callback that toggles the given interaction record in the interaction fragment's view model,
 * reached through the adapter provider.
 */
package app.consult.ui

import app.consult.model.InteractionRecord
import com.velrebex.client.consult.ui.InteractionFragment

// 提交交互记录
class InteractionSubmitAction(private val provider: InteractAdapterProvider) :
    (InteractionRecord) -> Unit {

    override fun invoke(recordItem: InteractionRecord) {
        provider.fragment.mViewModel.toggleRecord(recordItem)
    }
}
