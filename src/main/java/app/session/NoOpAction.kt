/*
 * Callback with no arguments that does nothing, for places needing a function.
 */
package app.session

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
