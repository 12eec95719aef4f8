/*
 * Forwards a row index to the notification view model for deletion.
 */
package app.message.ui

class DeleteNotificationAction(
        private val factory: MessageAdapterFactory
):(Int)->Unit {
    override fun invoke(idx: Int) {
        factory.fragment.notificationViewModel.deleteNotification(idx)

    }
}
