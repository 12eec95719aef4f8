package app.notification.text

import c.a.d.a_2
import com.velrebex.client.message.model.NotificationViewModel

class ModelRefreshAction(private val model: NotificationViewModel) : a_2 {
    /**
     * Each run triggers a refresh on the notification view model.
     */
    override fun run() {
        model.refreshNotifications()
    }
}
