/*
 * Returns one fixed string for any detail passed in, and reads none of its fields.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object TeamRemoveNotice : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String {
        return "把你移出了团队"
    }
}
