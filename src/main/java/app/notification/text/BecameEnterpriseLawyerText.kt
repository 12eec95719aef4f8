/*
 * Returns a fixed partner-lawyer congratulation message; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object BecameEnterpriseLawyerText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String {
        return "恭喜您成为星海的合作企业服务律师"
    }
}
