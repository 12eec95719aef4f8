/*
 * Puts the case reference from NotificationType.appendSimpleCase between a selection prefix and a
 * handling-lawyer suffix.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object LawyerSelection : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendSimpleCase(SpannableStringBuilder("选择你成为案件"), detail).append("的办理律师")
}
