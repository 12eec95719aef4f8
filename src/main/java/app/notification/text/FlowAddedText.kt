/*
 * Builds the flow-added notice: the subject's title in 《》 marks, as a padded span with no click
 * action, between fixed leading and trailing text.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object FlowAddedText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(nd: NotificationDetail): SpannableStringBuilder =
            SpannableStringBuilder("在案件").append(NotificationType.buildSpannable(nd.applicantId, nd.subject.caseId, "《${nd.subject.title}》"))
                    .append("中新增了流程")


}
