/*
 * Prints each received value's stack trace; a non-Throwable value makes the cast throw
 * ClassCastException.
 */
package app.event

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Any> {
    override fun accept(any: Any) {
        (any as Throwable).printStackTrace()
    }
}
