package app.notification.text

object IdleAction : () -> Unit {
    /**
     * Does nothing, and behaves the same as NoOpAction and EmptyTask.
     */
    override fun invoke() {}
}
