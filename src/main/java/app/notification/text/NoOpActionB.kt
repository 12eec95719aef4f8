package app.notification.text

/**
 * Empty action; invoking it has no effect and returns immediately.
 */
object NoOpActionB : () -> Unit {
    override fun invoke() {}
}
