/*
 * Builds the admin-role notice: the subject as a padded span, with no click action, between fixed
 * leading and trailing text.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object AdminRoleText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(nd: NotificationDetail): SpannableStringBuilder =
            SpannableStringBuilder("您成为")
                    .append(NotificationType.textSpannable(nd.subject.toString()))
                    .append("公司的管理员")


}
