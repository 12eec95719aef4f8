/*
 * Pairs a consult record with one optional chat content, decodes that content for display once at
 * construction, builds colored display text from it, and defines a sort order. Entries of
 * different consult records sort by begin time, then record id, while entries of the same record
 * sort by chat content in reverse order, with a missing content placed last.
 */
package app.consult.model

import android.text.SpannableStringBuilder
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import com.velrebex.client.model.ChatContent
import com.velrebex.client.model.ConsultRecord
import common.util.appendColored
import common.util.colorOf

// 一条交互记录：所属的咨询记录及其中的一条聊天内容
data class InteractionRecord(
    @JvmField val consultRecord: ConsultRecord,
    val chatContent: ChatContent?,
    @JvmField var isFirst: Boolean = false,
    @JvmField var isLast: Boolean = false,
    val ballColorRes: Int = R.color.colorInteractionLawyer
) : Comparable<InteractionRecord> {

    // 把 chatContent 解析为显示
    @JvmField val chatItem = chatContent?.decodeAsChatItem()

    // 构建显示的文本，plus 为 true 时在标题后另起一行追加内容
    @JvmOverloads
    fun buildDisplayText(plus: Boolean = false): CharSequence? {
        // Returns null when there is no chat content; the title is parsed with the record's
        // support staff and colored by the content's identity color.
        return chatContent?.let {
            SpannableStringBuilder().appendColored(
                it.parseTitle(consultRecord.supportStaff),
                MyApplication.INSTANCE.colorOf(it.identity.colorRes)
            ).also { sb ->
                if (plus) {
                    sb.append("\n").appendColored(
                        it.content,
                        MyApplication.INSTANCE.colorOf(R.color.colorTextPrimary)
                    )
                }
            }
        }
    }

    override fun compareTo(other: InteractionRecord): Int {
        if (consultRecord == other.consultRecord) {
            when {
                chatContent == null && other.chatContent == null -> return 0
                // Example: within one record, a null-content entry compared with one that has
                // content gives 1, so it sorts after it.
                chatContent == null -> return 1
                other.chatContent == null -> return -1
                else -> return other.chatContent.compareTo(chatContent)
            }
        } else {
            // Example: with equal begin times, record ids 3 and 7 give -1, so id 3 comes first;
            // equal times and ids give 0.
            val com = this.consultRecord.beginTime.compareTo(other.consultRecord.beginTime)
            if (com != 0) return com
            return when {
                this.consultRecord.recordId < other.consultRecord.recordId -> -1
                this.consultRecord.recordId == other.consultRecord.recordId -> 0
                else -> 1
            }
        }
    }
}
