/*
 * Inserts the post reference with NotificationType.appendPost. The suffix adds the multiple-items
 * phrase only when detail.num is above 1: num 3 adds it, while num 1 or 0 gives just the
 * permission suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object EditPermissionGranted : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendPost(SpannableStringBuilder("授予你在"), detail).append(
            "${if (detail.num > 1) "等多篇知识" else ""}中的编辑权限"
        )
}
