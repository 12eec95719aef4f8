package app.consult.chat.handlers

import app.consult.model.InteractionRecord
import com.velrebex.client.consult.viewmodel.InteractViewModel
import io.reactivex.functions.Consumer

internal class ChatPageLoader(
    private val model: InteractViewModel,
    private val recordId: Int
) : Consumer<List<InteractionRecord>> {
    override fun accept(list: List<InteractionRecord>) {
        // New rows are appended, then sorted into place among existing records.
        model.records.addAll(list)
        model.records.sort()
        // Marks the record expanded and ends its pending request.
        model.expandedFlags.put(recordId, true)
        model.requestingFlags.put(recordId, false)
    }
}
