/*
 * A shared zero-argument function object that does nothing when invoked.
 */
package app.notification.text

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
