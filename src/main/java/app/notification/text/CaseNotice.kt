/*
 * Builds the case mention text from top-level detail fields rather than from the a_n object.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // The spannable uses c_id, f_id and c_name, and f_name goes through nullReplace with a
        // fixed fallback label before the trailing text, which embeds a_n.
        return SpannableStringBuilder("在案件").append(
            NotificationType.buildSpannable(
                detail.c_id, detail.f_id,
                "《${detail.c_name}》："
            )
        ).append(
            NotificationType.nullReplace(detail.f_name, "未命名流程")
        ).append(" 跟进：${detail.a_n} 中@了你")
    }
}
