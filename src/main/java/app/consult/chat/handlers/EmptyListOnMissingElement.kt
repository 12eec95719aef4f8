package app.consult.chat.handlers

import io.reactivex.functions.Function

/**
 * Turns a missing-element error into an empty list and rethrows every other error.
 */
object EmptyListOnMissingElement : Function<Throwable, List<Any>> {
    override fun apply(t: Throwable): List<Any> {
        if (t is NoSuchElementException) {
            return ArrayList()
        }
        throw t
    }
}
