package app.notification.text

/**
 * Does nothing when invoked; fills a slot that needs a () -> Unit.
 */
object NoOpActionC : () -> Unit {
    override fun invoke() {}
}
