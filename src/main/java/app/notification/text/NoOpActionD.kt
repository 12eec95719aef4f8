package app.notification.text

/**
 * Empty action; invoking it has no side effects at all.
 */
object NoOpActionD : () -> Unit {
    override fun invoke() {}
}
