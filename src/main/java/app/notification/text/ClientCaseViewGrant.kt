/*
 * Returns a plain String, with no spans, that names the client detail.a_n in title brackets.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ClientCaseViewGrant : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String =
        "授予您客户《${detail.a_n}》的案件查看权限"
}
