/*
 * Builds styled new-client text: a fixed prefix, then NotificationType.spannableWithDetail given
 * both the whole detail and detail.a_n.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object NewClientText : (NotificationDetail) -> SpannableStringBuilder {

    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return SpannableStringBuilder("给您推送了新客户 ")
        .append(NotificationType.spannableWithDetail(detail, detail.a_n))
    }
}
