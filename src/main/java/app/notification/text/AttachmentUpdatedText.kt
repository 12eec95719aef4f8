/*
 * Builds the attachment-updated notification as styled text: a fixed prefix, then whatever
 * NotificationType.appendCase adds from the detail, then a fixed suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object AttachmentUpdatedText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendCase(SpannableStringBuilder("在你的案件"), detail).append("中更新了附件")
}
