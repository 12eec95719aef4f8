/*
 * Builds the flow-deleted notice from the subject's title in 《》 marks, then the flow name, using a
 * fixed fallback when that name is null or empty.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import app.notification.text.NotificationType.Companion.nullReplace
import com.velrebex.client.model.NotificationDetail

object FlowDeletedText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(nd: NotificationDetail): SpannableStringBuilder =
            SpannableStringBuilder("在案件").append(NotificationType.buildSpannable(nd.applicantId, null, "《${nd.subject.title}》"))
                    .append("中删除了流程 ${nd.subject.flowName.nullReplace("未命名流程")}")


}
