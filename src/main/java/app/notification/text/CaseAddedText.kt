/*
 * Builds the case-added notice: fixed text followed by the subject in 《》 marks as a padded span,
 * which has no click action.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseAddedText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(nd: NotificationDetail): SpannableStringBuilder =
            SpannableStringBuilder("添加了案件")
                    .append(NotificationType.buildSpannable(nd.applicantId, nd.subject.caseId, "《${nd.subject}》"))

}
