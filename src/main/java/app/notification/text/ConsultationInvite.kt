/*
 * Appends a span from NotificationType.spannableWithDetailText to a fixed invitation prefix. The
 * span gets the whole detail and the tap prompt as its text.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object ConsultationInvite : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        SpannableStringBuilder("您有一个咨询会话邀请 ")
            .append(NotificationType.spannableWithDetailText(detail, "点击进入"))
}
