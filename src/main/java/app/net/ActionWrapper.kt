/*
 * Adapts a Kotlin lambda to RxJava's Action, calling it from run.
 */
package app.net

import io.reactivex.functions.Action

class ActionWrapper(private val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
