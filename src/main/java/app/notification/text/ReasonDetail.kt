/*
 * Returns detail.reason unchanged; a null reason throws NullPointerException.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ReasonDetail : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String = detail.reason!!
}
