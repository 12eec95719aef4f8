/*
 * Builds styled text for a comment on the user's knowledge post: a fixed prefix followed by what
 * NotificationType.appendPost adds.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CommentedOnKnowledgeText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return NotificationType.appendPost(SpannableStringBuilder("评论了你的知识"), detail)
    }
}
