package app.notification.text

object NoopCallback : () -> Unit {
    /**
     * Does nothing; passed as the span action for plainSpannableWithId.
     */
    override fun invoke() {
    }
}
