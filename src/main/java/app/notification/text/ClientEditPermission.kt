/*
 * Builds the edit-permission grant as a SpannableStringBuilder. The client name detail.a_n, in
 * title brackets, goes to NotificationType.spannableWithIdText together with detail.a. The
 * resulting span sits between the fixed prefix and the permission suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object ClientEditPermission : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        SpannableStringBuilder("授予您对律师客户")
            .append(
                NotificationType.spannableWithIdText(
                    detail.a,
                    "《${detail.a_n}》"
                )
            )
            .append("编辑权限")
}
