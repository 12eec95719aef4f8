package app.notification.text

object EmptyTask : () -> Unit {
    /**
     * Empty body: invoking it has no effect and returns Unit.
     */
    override fun invoke() {}
}
