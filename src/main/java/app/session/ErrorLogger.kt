/*
 * Rx error consumer that only prints each throwable's stack trace.
 */
package app.session

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
