package app.notification.text

object NoopAction : () -> Unit {
    /**
     * Used where a span needs a tap action but none should happen.
     */
    override fun invoke() {
    }
}
