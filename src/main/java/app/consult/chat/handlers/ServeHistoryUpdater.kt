package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ServeHistoryViewModel
import com.velrebex.client.model.ConsultPreview

internal class ServeHistoryUpdater(private val model: ServeHistoryViewModel) :
    (List<ConsultPreview>) -> Unit {
    override fun invoke(list: List<ConsultPreview>) {
        // Replaced in place, then sorted before filtering so filtered rows keep order.
        model.previews.apply {
            clear()
            addAll(list)
        }
        model.previews.sort()
        model.applyFilter()
    }
}
