package app.consult.chat.handlers

import app.consult.model.InteractionRecord
import com.velrebex.client.consult.viewmodel.InteractViewModel
import com.velrebex.client.model.ConsultRecord
import io.reactivex.functions.Function

internal class SortRecordsMapper(private val model: InteractViewModel) :
    Function<List<ConsultRecord>, List<InteractionRecord>> {
    override fun apply(it: List<ConsultRecord>): List<InteractionRecord> {
        // All rows are rebuilt without chat content, so no page may stay marked expanded.
        model.expandedFlags.clear()
        // Ordered by the records' natural order.
        return it.map { record -> InteractionRecord(record, null) }.sortedWith(naturalOrder())
    }
}
