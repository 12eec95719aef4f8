/*
 * Puts the post reference from NotificationType.appendPost between a reply prefix and a comment
 * suffix. The builder that appendPost returns is the one extended.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object ReplyToCommentText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return NotificationType.appendPost(SpannableStringBuilder("回复了你在"), detail).append("中的评论")
    }
}
