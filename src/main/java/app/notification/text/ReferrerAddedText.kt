/*
 * Returns a message about being added, with detail.r inserted as the role text.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ReferrerAddedText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String {
        return "将您添加为星海的${detail.r}"
    }
}
