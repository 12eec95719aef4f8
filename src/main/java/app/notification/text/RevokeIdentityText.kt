/*
 * Returns a message about revoking an identity, with detail.r inserted as its text.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object RevokeIdentityText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String {
        return "取消您的${detail.r}身份"
    }
}
