/*
 * Returns one fixed text regardless of the notification detail passed in.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object LawyerCaseCreatedText : (NotificationDetail) -> String {
    override fun invoke(nd: NotificationDetail): String =
            "律师给您创建了新的案件"

}
