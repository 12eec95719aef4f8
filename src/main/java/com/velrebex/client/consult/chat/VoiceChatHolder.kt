/*
 * Voice bubble showing sender details and a length label built from the item's index; bind does
 * not use the voice view.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.ChatMessageStub
import com.velrebex.client.R
import com.velrebex.client.widget.VoiceView

class VoiceChatHolder(
    itemView: View,
    content: LinearLayout
) : ChatHolder<ChatMessageStub>(itemView) {

    var voiceText: TextView = itemView.findViewById(R.id.voiceText)
    val voiceView: VoiceView = itemView.findViewById(R.id.voiceView)

    override fun bind(item: ChatMessageStub, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        super.bind(item, chatContext, position)

        // Over a minute the length is shown as minutes’seconds’’, else as seconds’’
        val text = if (item.index > 60) {
            "${item.index / 60}’${item.index % 60}’’"
        }
        else {
            // Up to 60 the value is shown as seconds, e.g. 45 gives 45’’; 60 itself also lands
            // here, while 125 takes the other branch as 2’5’’.
            StringBuilder().append(item.index).append("’’").toString()
        }

        voiceText.text = text
    }
}
