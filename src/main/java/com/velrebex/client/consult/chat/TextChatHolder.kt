/*
 * Text bubble: sender details come from the base, then the message text goes in the content view.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.TextView
import app.chat.file.EmojiTextWatcher
import app.chat.file.FileMessageHelper
import app.chat.item.TextMessage

class TextChatHolder(itemView: View,
                     val content: TextView): ChatHolder<TextMessage>(itemView) {

    /**
     * The watcher is attached once per holder at construction, not on each bind.
     */
    init {
        EmojiTextWatcher(content)
    }

    override fun bind(item: TextMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        super.bind(item, chatContext, position)
        this.content.text = item.text
    }

}
