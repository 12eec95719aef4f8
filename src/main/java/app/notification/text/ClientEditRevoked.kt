/*
 * Returns a plain String with no spans; detail.a_n is interpolated inside title brackets.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object ClientEditRevoked : (NotificationDetail) -> String {
    override fun invoke(detail: NotificationDetail): String =
        "取消您对律师客户《${detail.a_n}》 编辑权限"
}
