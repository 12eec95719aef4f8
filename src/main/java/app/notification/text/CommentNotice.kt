/*
 * Builds review notice text: the reviewer's name, fixed labels, and a summary spannable in the
 * middle.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CommentNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // A null, empty or whitespace-only f_n falls back to a fixed anonymous label.
        val username = if (detail.f_n.isNullOrBlank()) "匿名用户" else detail.f_n
        return SpannableStringBuilder(username).append("评价了您，可去")
            .append(NotificationType.summarySpannable("个人中心")).append("进行查看")
    }
}
