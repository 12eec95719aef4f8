/*
 * Builds styled text for a comment on the user's case: a fixed prefix followed by what
 * NotificationType.appendCase adds from the detail.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CommentedOnCaseText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return NotificationType.appendCase(SpannableStringBuilder("评论了你的案件"), detail)
    }
}
