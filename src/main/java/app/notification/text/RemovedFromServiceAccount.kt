/*
 * Returns a fixed removal message; the detail argument is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object RemovedFromServiceAccount : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String = "将您从企业服务号中删除"
}
