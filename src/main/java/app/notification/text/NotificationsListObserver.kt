/*
 * Appends each received batch to the view model's accumulated list, then sets that same list as
 * the value of notifications. Observers therefore get every notification received so far, not only
 * the new batch.
 */
package app.notification.text

import com.velrebex.client.message.model.NotificationViewModel
import com.velrebex.client.model.Notification

class NotificationsListObserver(private val viewModel: NotificationViewModel) : (List<Notification>) -> Unit {
    override fun invoke(list: List<Notification>) {
        viewModel.notificationList.addAll(list)
        viewModel.notifications.value = viewModel.notificationList

    }
}
