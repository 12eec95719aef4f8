/*
 * Appends the post reference from NotificationType.appendPost to a fixed like prefix. Nothing
 * follows the reference.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object KnowledgeLiked : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendPost(SpannableStringBuilder("点赞了你的知识"), detail)
}
