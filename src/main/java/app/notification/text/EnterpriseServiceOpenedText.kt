/*
 * Returns a fixed enterprise-service-opened message; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object EnterpriseServiceOpenedText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "为您开通了企业服务号"
}
