/*
 * Returns detail.reason as is; a null reason throws NullPointerException here.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ReasonPlain : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String {
        return detail.reason!!
    }
}
