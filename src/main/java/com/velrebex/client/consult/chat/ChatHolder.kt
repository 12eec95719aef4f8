/*
 * Base for chat rows with a sender: views are found once at construction, and bind fills avatar
 * and name before subclass content.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.MessageItem
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R

abstract class ChatHolder<T : MessageItem>(
    itemView: View
) : BaseMsgHolder<T>(itemView) {

    var avatar: SimpleDraweeView = itemView.findViewById(R.id.avatar)
    var nameText: TextView = itemView.findViewById(R.id.nameText)

    /**
     * Subclass overrides call this first, then set their own views.
     */
    override fun bind(item: T, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        avatar.setImageURI(item.attachmentUri)
        nameText.text = item.senderName
    }
}
