/*
 * Returns the same fixed text for every notification detail.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object FollowText : (NotificationDetail) -> String {
    override fun invoke(nd: NotificationDetail): String =
            "关注了你"
}
