/*
 * Returns a message about revoking edit permission on a client, with detail.a_n shown inside 《》.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object RevokeEditPermissionText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String {
        return "取消您对客户《${detail.a_n}》编辑权限"
    }
}
