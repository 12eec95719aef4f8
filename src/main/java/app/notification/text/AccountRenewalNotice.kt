/*
 * Builds a renewal reminder as a SpannableStringBuilder: a plain prefix that embeds detail.a_n,
 * followed by the span from NotificationType.plainSpannable for the closing word.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object AccountRenewalNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return SpannableStringBuilder("您的账号${detail.a_n}，请及时")
            .append(NotificationType.plainSpannable("续费"))
    }
}
