package app.consult.chat.handlers

import app.consult.model.InteractionRecord
import com.velrebex.client.consult.viewmodel.InteractViewModel

internal class ReloadAction(private val model: InteractViewModel) :
    (List<InteractionRecord>) -> Unit {
    override fun invoke(list: List<InteractionRecord>) {
        // The list is unused; states are recomputed from the view model.
        model.updateRecordStates()
    }
}
