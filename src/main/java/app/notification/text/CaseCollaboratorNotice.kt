/*
 * Builds collaborator notice text by wrapping a spannable built from the detail between two fixed
 * labels.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseCollaboratorNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // Unlike the other case notices, this one passes a_f as the second argument and puts a_n
        // itself, via its toString, inside the brackets.
        return SpannableStringBuilder("将您添加为案件").append(
            NotificationType.buildSpannable(
                detail.a, detail.a_f,
                "《${detail.a_n}》"
            )
        )
            .append("的协作者")
    }
}
