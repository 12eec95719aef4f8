/*
 * Builds read permission notice text by passing a prefix and the detail to appendPost, then adding
 * a suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object ReadPermissionNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // The extra plural phrase is added only when num is greater than 1. For example, num 1
        // gives no phrase and num 3 adds it.
        return NotificationType.appendPost(SpannableStringBuilder("授予你在"), detail)
            .append("${if (detail.num > 1) "等多篇知识" else ""}中的阅读权限")
    }
}
