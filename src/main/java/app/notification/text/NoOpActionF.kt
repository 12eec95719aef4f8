package app.notification.text

/**
 * Empty action; safe to call any number of times.
 */
object NoOpActionF : () -> Unit {
    override fun invoke() {}
}
