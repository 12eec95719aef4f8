/*
 * Uses NotificationType.appendCase, not appendSimpleCase, to insert the case reference. It then
 * appends the phrase announcing new case progress.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object CaseProgressAdded : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder =
        NotificationType.appendCase(SpannableStringBuilder("在你的案件"), detail).append("中新增了案件进展")
}
