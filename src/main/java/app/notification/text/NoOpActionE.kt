package app.notification.text

/**
 * No-op action; calling it changes nothing and returns at once.
 */
object NoOpActionE : () -> Unit {
    override fun invoke() {}
}
