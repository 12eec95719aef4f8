/*
 * Returns a message that a service confirmation request was rejected, with detail.a_n inserted.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ServiceRequestRejectedText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String =
        "您发起的 ${detail.a_n} 确认服务请求被拒绝，请与客户沟通"
}
