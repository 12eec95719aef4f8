/*
 * Image bubble that defers its picture work to a runnable posted on the row view.
 */
package com.velrebex.client.consult.chat

import android.view.View
import app.chat.file.FileMessageHelper
import app.chat.item.ImageChatRunnable
import app.chat.item.ImageMessage
import com.facebook.drawee.view.SimpleDraweeView

class ImageChatHolder(
    itemView: View,
    val imageView: SimpleDraweeView
) : ChatHolder<ImageMessage>(itemView) {

    override fun bind(item: ImageMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        super.bind(item, chatContext, position)
        // Posting runs the work later on the UI thread, not inside bind.
        itemView.post(ImageChatRunnable(this, item))
    }
}
