/*
 * Returns a fixed removal-from-enterprise message; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object RemoveFromEnterpriseText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "将您请离该公司的企业服务号"
}
