/*
 * Builds styled text for a lawyer's completion-confirmation request. detail.a_n goes through
 * NotificationType.spannableOf between a fixed prefix and a fixed suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object LawyerCompleteRequestText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return SpannableStringBuilder("律师向您发起了 ")
            .append(NotificationType.spannableOf(detail.a_n))
            .append(" 确认完成请求，请到对应的服务项下面处理")
    }
}
