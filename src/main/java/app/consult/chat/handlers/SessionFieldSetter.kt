package app.consult.chat.handlers

import app.chat.item.ChatImage
import io.reactivex.functions.Function

class SessionFieldSetter(private val session: ChatImage) : Function<String, ChatImage> {
    override fun apply(t: String): ChatImage {
        // Changes and returns the same image given at construction.
        session.src = t
        return session
    }
}
