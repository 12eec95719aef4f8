package app.event

import c.a.d.g_2

/**
 * Expects only Throwables; any other value makes the cast throw ClassCastException.
 */
object ErrorPrinter : g_2<Any> {
    override fun accept(any: Any) {
        (any as Throwable).printStackTrace()
    }
}
