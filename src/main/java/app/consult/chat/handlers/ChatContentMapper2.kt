package app.consult.chat.handlers

import com.velrebex.client.model.ChatSession
import io.reactivex.functions.Function

object ChatContentMapper2 : Function<List<ChatSession>, Collection<Any?>> {
    override fun apply(list: List<ChatSession>): Collection<Any?> {
        // Expects a non-empty list; only the first session is decoded.
        return list[0].decode().map { it .decodeAsChatItem()}
    }
}
