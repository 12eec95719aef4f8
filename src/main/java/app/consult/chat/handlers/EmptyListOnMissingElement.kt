/*
 * Serves as an error fallback that turns NoSuchElementException into an empty message list and
 * rethrows every other error unchanged.
 */
package app.consult.chat.handlers

import app.chat.item.MessageItem
import io.reactivex.functions.Function

object EmptyListOnMissingElement : Function<Throwable, List<MessageItem>> {
    override fun apply(t: Throwable): List<MessageItem> {
        if (t is NoSuchElementException) {
            return ArrayList()
        }
        throw t
    }
}
