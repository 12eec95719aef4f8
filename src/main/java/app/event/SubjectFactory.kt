package app.event

import c.a.i.a_2
import c.a.i.c_2

/**
 * Builds the bus subject; RxBus's lazy delegate calls it once, on first use.
 */
object SubjectFactory : () -> c_2<Any> {
    override fun invoke(): c_2<Any> = a_2<Any>().a()
}
