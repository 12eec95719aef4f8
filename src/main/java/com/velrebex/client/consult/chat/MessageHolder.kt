/*
 * Plain system-message row without sender details; it shows the message's tag field as its text.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.SystemMessage
import com.velrebex.client.R

class MessageHolder(itemView: View) : BaseMsgHolder<SystemMessage>(itemView) {
    val messageText: TextView = itemView.findViewById(R.id.messageText)

    /**
     * The chat helper and position are not used here.
     */
    override fun bind(item: SystemMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        messageText.text = item.tag
    }
}
