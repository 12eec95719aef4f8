/*
 * Builds reply-notification text whose wording depends on the current UserSession.role. Both
 * branches take the case property of detail.a_n, wrap it in 《》 and pair it with detail.a. Each
 * branch then hands that pair to a different NotificationType helper.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail
import app.consult.model.ParticipantRole
import app.session.UserSession

object ReplyNotificationText : (NotificationDetail) -> CharSequence {

    override fun invoke(detail: NotificationDetail): CharSequence {
        // Only ParticipantRole.Lawyer takes this branch, which uses titleSpannableWithId and adds
        // a trailing suffix after the title.
        return when (UserSession.role) {
            ParticipantRole.Lawyer -> SpannableStringBuilder("回复了你对业务")
                    .append(NotificationType.titleSpannableWithId(
                                detail.a,
                                    "《${detail.a_n.case}》"))
                    .append("的评论")
            else -> {
                // Every other role lands here, using plainSpannableWithId with no suffix after the
                // title.
                SpannableStringBuilder("回复了你发布的业务")
                    .append(NotificationType.plainSpannableWithId(
                            detail.a,
                            "《${detail.a_n.case}》"))
            }
        }
    }
}
