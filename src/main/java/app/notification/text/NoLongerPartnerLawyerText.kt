/*
 * Returns a fixed message about no longer being a partner lawyer; the detail is never read.
 */
package app.notification.text

import com.velrebex.client.model.NotificationDetail

object NoLongerPartnerLawyerText:(NotificationDetail)->String{
    override fun invoke(detail: NotificationDetail): String {
        return "您已不是星海的合作企业律师了"
    }
}
