/*
 * Parses the first socket argument, a JSON object, into a Notification, marks it as unread and
 * posts it on RxBus as a NotificationEvent.
 */
package app.net

import app.event.NotificationEvent
import app.event.RxBus
import app.network.GsonHolder
import common.util.logDebug
import common.util.logInfo
import com.velrebex.client.model.Notification
import org.json.JSONObject

class NotificationHandler : Function1<Array<Any?>, Unit> {

    override fun invoke(arguments: Array<Any?>) {
        logInfo((arguments[0] as JSONObject).toString())
        GsonHolder.gson.fromJson((arguments[0] as JSONObject).toString(), Notification::class.java)
                .apply {
                    // nid is set to "-1" whatever the payload held.
                    nid = "-1"
                    isReaded = false

                    logDebug("notification: $this")

                    RxBus.post(NotificationEvent(this))
                }
    }
}
