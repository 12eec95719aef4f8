/*
 * Returns a plain String, with no spans, that names the client detail.a_n inside title brackets.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ClientCaseCollaboratorGrant : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String =
        "授予您为客户《${detail.a_n}》的案件协作者"
}
