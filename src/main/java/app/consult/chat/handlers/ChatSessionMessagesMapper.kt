/*
 * Decodes only the first chat session into message items, so an empty session list throws at
 * list[0] instead of giving no items.
 */
package app.consult.chat.handlers

import app.chat.item.MessageItem
import com.velrebex.client.model.ChatSession
import io.reactivex.functions.Function

object ChatSessionMessagesMapper : Function<List<ChatSession>, List<MessageItem>> {
    override fun apply(list: List<ChatSession>): List<MessageItem> {
        return list[0].decode().map { it .decodeAsChatItem()}
    }
}
