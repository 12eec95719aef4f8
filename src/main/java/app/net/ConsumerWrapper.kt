/*
 * Adapts a Kotlin lambda to an RxJava Consumer of Any values.
 */
package app.net

import io.reactivex.functions.Consumer

private class ConsumerWrapper(private val callback: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
