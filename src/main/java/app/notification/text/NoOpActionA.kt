package app.notification.text

/**
 * Action that does nothing when invoked, for places that require an action.
 */
object NoOpActionA : () -> Unit {
    override fun invoke() {}
}
