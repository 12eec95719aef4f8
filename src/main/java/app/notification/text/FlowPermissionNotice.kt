/*
 * Builds flow edit permission notice text from the case spannable, the flow name and a fixed
 * closing label.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object FlowPermissionNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // Passes flow_id rather than a_n.count as the second spannable argument, while the
        // bracketed name and flow name still come from a_n.
        return SpannableStringBuilder("在案件").append(
            NotificationType.buildSpannable(
                detail.a, detail.flow_id,
                "《${detail.a_n.name}》："
            )
        )
            .append(
                "中给你授权了流程 ${NotificationType.nullReplace(detail.a_n.flowName, "未命名流程")}"
            )
            .append(" 的编辑权限")
    }
}
