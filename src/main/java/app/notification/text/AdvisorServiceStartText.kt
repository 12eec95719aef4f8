/*
 * Builds the legal-advisor notification text, splicing detail.r_t in where the service start time
 * is shown.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object AdvisorServiceStartText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "选择您为该公司的法律顾问，开始服务时间为：${detail.r_t}"
}
