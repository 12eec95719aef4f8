/*
 * Chooses the text from detail.result, which throws NullPointerException when it is null. True
 * returns detail.reason alone. False appends a prompt to retry, with the span from
 * NotificationType.titleSpannable.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object ReasonOrAuthRetry : (NotificationDetail) -> CharSequence {
    override fun invoke(detail: NotificationDetail): CharSequence =
        if (detail.result!!) {
            detail.reason!!
        } else {
            // In this branch a null reason is not asserted; string templating renders it as the
            // text null.
            SpannableStringBuilder("${detail.reason}。请重新去")
                .append(NotificationType.titleSpannable("认证"))
                .append("！")
        }
}
