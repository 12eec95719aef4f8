/*
 * Puts the case reference from NotificationType.appendSimpleCase between a fixed prefix and a
 * contact-role suffix. The builder that appendSimpleCase returns is the one extended.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseContactGrant : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendSimpleCase(SpannableStringBuilder("授予你成为案件"), detail).append("的联系人")
}
