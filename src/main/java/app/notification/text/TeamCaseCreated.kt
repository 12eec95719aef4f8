/*
 * Appends NotificationType.buildSpannable to a fixed team-case prefix. The call passes detail.a
 * and, as the named text argument, detail.a_n in title brackets.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object TeamCaseCreated : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        SpannableStringBuilder("创建了团队案件")
            .append(NotificationType.buildSpannable(detail.a, text = "《${detail.a_n}》"))
}
