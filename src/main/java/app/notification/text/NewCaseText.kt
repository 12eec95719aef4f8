/*
 * Builds styled new-case text: a fixed prefix, then NotificationType.buildSpannable given detail.a
 * and detail.a_n wrapped in 《》.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object NewCaseText:(NotificationDetail)->SpannableStringBuilder{
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return SpannableStringBuilder("给您发布了新的案件 ")
            .append(NotificationType.buildSpannable(detail.a, text = "《${detail.a_n}》"))
    }
}
