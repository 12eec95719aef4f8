/*
 * Returns a fixed legal-advisor-chosen message; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object LegalAdvisorChooseText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "选择您为该公司的法律顾问"
}
