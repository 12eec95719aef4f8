/*
 * Inserts the case reference with NotificationType.appendCase after the reply prefix. The progress
 * suffix is then appended exactly as written, symbols included.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseProgressReply : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        return NotificationType.appendCase(SpannableStringBuilder("回复了你的案件"), detail).append(">; 案件进展")
    }
}
