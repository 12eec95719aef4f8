package app.consult.chat.handlers

import app.consult.model.InteractionRecord

internal class RecordIdPredicate(private val recordId: Int) : (InteractionRecord) -> Boolean {
    /**
     * Matches only rows carrying chat content, the expanded rows of that record.
     */
    override fun invoke(record: InteractionRecord): Boolean =
        record.chatContent != null && record.consultRecord.recordId == recordId
}
