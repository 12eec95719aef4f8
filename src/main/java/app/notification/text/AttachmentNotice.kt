/*
 * Builds the attachment notice text by chaining fixed labels with fields read from the detail and
 * its a_n object.
 */
package app.notification.text

import android.text.SpannableStringBuilder
import com.velrebex.client.model.NotificationDetail

object AttachmentNotice : (NotificationDetail) -> SpannableStringBuilder {
    override fun invoke(detail: NotificationDetail): SpannableStringBuilder {
        // The file label comes from the "file" key of a_n.jsonElement, so a null jsonElement
        // throws at the !! and a missing key throws on asString.
        return SpannableStringBuilder("在案件").append(
            NotificationType.buildSpannable(
                detail.a, detail.a_n.count,
                "《${detail.a_n.name}》："
            )
        )
            .append("中的流程 ${NotificationType.nullReplace(detail.a_n.flowName, "未命名流程")} ")
            .append("给你推送了附件 ${detail.a_n.jsonElement!!.asJsonObject["file"].asString}")
    }
}
