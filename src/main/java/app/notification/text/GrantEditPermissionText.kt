/*
 * Builds styled text granting edit permission on an enterprise client. It wraps detail.a_n in 《》
 * and passes it, with detail.a, to NotificationType.textSpannableWithId.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object GrantEditPermissionText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return SpannableStringBuilder("授予您对企业客户 ")
            .append(NotificationType.textSpannableWithId(detail.a, "《${detail.a_n}》"))
            .append("编辑权限")
    }
}
