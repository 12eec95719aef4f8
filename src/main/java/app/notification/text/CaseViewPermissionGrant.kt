/*
 * Puts the case reference from NotificationType.appendSimpleCase between a grant prefix and a
 * view-permission suffix, and returns the builder that the call chain extends.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseViewPermissionGrant : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendSimpleCase(SpannableStringBuilder("授予你案件"), detail).append("的查看权限")
}
