package app.consult.chat.handlers

import com.velrebex.client.model.ChatContent
import com.velrebex.client.model.ChatSession
import io.reactivex.functions.Function

internal object ChatSessionDecoder : Function<List<ChatSession>, List<ChatContent>> {
    /**
     * Only the first session is decoded; an empty list throws IndexOutOfBoundsException.
     */
    override fun apply(t: List<ChatSession>): List<ChatContent> = t[0].decode().toList()
}
