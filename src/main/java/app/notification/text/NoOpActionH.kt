package app.notification.text

/**
 * Action that does nothing; invoking it has no effect.
 */
object NoOpActionH : () -> Unit {
    override fun invoke() {}
}
