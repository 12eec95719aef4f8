/*
 * A shared callback that does nothing, for any place that needs a () -> Unit.
 */
package app.consult.chat.handlers

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
