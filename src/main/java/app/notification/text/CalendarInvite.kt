/*
 * Builds the calendar-invite text from detail.a_n and detail.s_t. The fallback passed to
 * nullReplace is the current date, formatted by Logger.formatDateTime, and it is computed on every
 * call.
 */
package app.notification.text

import common.util.Logger
import com.velrebex.client.MyApplication
import com.velrebex.client.model.NotificationDetail
import java.util.Date

object CalendarInvite : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String =
        "将您添加为日程《${detail.a_n}》的成员，日程的开始时间为" +
                NotificationType.nullReplace(detail.s_t, Logger.formatDateTime(Date(), MyApplication.INSTANCE))
}
