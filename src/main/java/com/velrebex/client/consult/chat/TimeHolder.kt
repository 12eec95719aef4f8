/*
 * Divider row that shows the divider's date, formatted through Logger.format with the row view's
 * context.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.DividerMessage
import common.util.Logger
import com.velrebex.client.R

class TimeHolder(
    itemView: View
) : BaseMsgHolder<DividerMessage>(itemView) {
    val timeText: TextView = itemView.findViewById(R.id.timeText)

    override fun bind(item: DividerMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        // Uses itemView.context, so no activity from the chat helper is needed.
        this.timeText.text = Logger.format(item.date, itemView.context)
    }
}
