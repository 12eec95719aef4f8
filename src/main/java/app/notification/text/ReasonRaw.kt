/*
 * Returns detail.reason unchanged; a null reason makes the non-null assertion throw.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ReasonRaw : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String {
        return detail.reason!!
    }
}
