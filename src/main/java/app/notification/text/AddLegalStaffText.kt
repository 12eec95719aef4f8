/*
 * Builds a fixed legal-staff notification line; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object AddLegalStaffText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String = "添加您为该公司的法务人员"
}
