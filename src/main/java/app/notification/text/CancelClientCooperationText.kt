/*
 * Builds styled text about a cancelled client cooperation, with detail.a_n between a fixed prefix
 * and suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

/**
 * Fallback label that NotificationType.nullReplace receives next to detail.a_n's text.
 */
private const val UnnamedClientLabel = "未命名客户"

object CancelClientCooperationText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // Because toString() turns a null detail.a_n into the text "null", nullReplace gets that
        // string rather than a null.
        return SpannableStringBuilder("取消了您与客户 ")
            .append(NotificationType.nullReplace(detail.a_n.toString(), UnnamedClientLabel))
            .append("的合作关系")
    }
}
