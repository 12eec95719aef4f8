/*
 * Returns a fixed team-member message and ignores the detail it receives.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object TeamMemberAdded : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String = "已将你添加为团队成员"
}
