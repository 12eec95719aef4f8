/*
 * Builds the case-deleted notice: fixed text, the subject in 《》 marks as a padded span with no
 * click action, then fixed trailing text.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseDeletedText : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(nd: NotificationDetail): SpannableStringBuilder =
            SpannableStringBuilder("删除了案件")
                    .append(NotificationType.buildSpannable(nd.applicantId, nd.subject.caseId, "《${nd.subject}》"))
                    .append("，删除的案件将存到您的最近删除列表")

}
