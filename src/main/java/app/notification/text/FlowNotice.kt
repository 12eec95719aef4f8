/*
 * Builds flow push notice text: a spannable for the case, followed by the flow name with a
 * fallback label.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object FlowNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // Takes a and a_n.count as the spannable's arguments, with a_n.name in brackets;
        // a_n.flowName goes through nullReplace with a fixed fallback.
        return SpannableStringBuilder("在案件").append(
            NotificationType.buildSpannable(
                detail.a, detail.a_n.count,
                "《${detail.a_n.name}》"
            )
        )
            .append("中给你推送了流程 ${NotificationType.nullReplace(detail.a_n.flowName, "未命名流程")}")
    }
}
