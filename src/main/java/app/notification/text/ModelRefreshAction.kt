/*
 * RxJava Action that asks the notification view model to refresh its notifications when run.
 */
package app.notification.text

import io.reactivex.functions.Action
import com.velrebex.client.message.model.NotificationViewModel

class ModelRefreshAction(private val model: NotificationViewModel) : Action {
    override fun run() {
        model.refreshNotifications()
    }
}
