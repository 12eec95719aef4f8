package app.consult.chat.handlers

import app.consult.model.InteractionRecord
import com.velrebex.client.model.ChatContent
import io.reactivex.functions.Function

internal class ChatContentMapper(private val record: InteractionRecord) :
    Function<List<ChatContent>, List<InteractionRecord>> {
    override fun apply(it: List<ChatContent>): List<InteractionRecord> {
        // One row per chat content, all sharing the parent's consult record.
        return it.map { chat -> InteractionRecord(record.consultRecord, chat) }
    }
}
