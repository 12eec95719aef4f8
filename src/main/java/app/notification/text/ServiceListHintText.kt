/*
 * Returns a fixed hint pointing to the purchased-services list; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ServiceListHintText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "请到已购服务列表查看"
}
