/*
 * Returns a fixed message that cooperation was terminated; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object TerminateCooperationText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "解除了与您的合作关系，请双方遵守《服务协议》"
}
