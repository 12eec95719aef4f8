package app.consult.chat.handlers

import app.consult.model.InteractionRecord
import com.velrebex.client.consult.viewmodel.InteractViewModel

internal class RecordListUpdater(private val model: InteractViewModel) :
    (List<InteractionRecord>) -> Unit {
    override fun invoke(list: List<InteractionRecord>) {
        // Replaced in place so holders of this list see the new rows.
        model.records.apply {
            clear()
            addAll(list)
        }
        // Runs after the list is full so states match the new rows.
        model.updateRecordStates()
    }
}
