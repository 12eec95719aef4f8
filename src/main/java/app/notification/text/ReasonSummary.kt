/*
 * Returns detail.reason directly; a null reason throws NullPointerException.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ReasonSummary : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String = detail.reason!!
}
