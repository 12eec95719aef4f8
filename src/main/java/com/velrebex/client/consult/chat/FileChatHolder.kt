/*
 * Shows a file attachment bubble: bind sets the name and type thumbnail, resets progress and size,
 * then hands itself to the helper to start a download.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.FileChatClickListener
import app.chat.item.FileMessage
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R
import com.velrebex.client.widget.LineProgressBar

class FileChatHolder(
    itemView: View,
    val content: ViewGroup
) : ChatHolder<FileMessage>(itemView) {

    var fileNameText: TextView = content.findViewById(R.id.file_name)
    var fileSizeText: TextView = content.findViewById(R.id.file_size)
    var fileIcon: SimpleDraweeView = content.findViewById(R.id.file_image)
    var statusText: TextView = content.findViewById(R.id.status)
    var progressBar: LineProgressBar = content.findViewById(R.id.progress)

    override fun bind(item: FileMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        super.bind(item, chatContext, position)
        this.fileNameText.text = item.file.fileName
        this.fileIcon.setImageURI(item.file.type.extensionThumb)
        // Progress and size are cleared on every bind because a recycled holder may still show the
        // previous file's state.
        this.progressBar.visibility = View.GONE
        this.fileSizeText.text = ""
        // Runs after the reset, so anything the helper sets on this holder's views is not
        // overwritten by it.
        chatContext.startDownload(item, this)
        this.content.setOnClickListener(FileChatClickListener(this, chatContext, item))
    }
}
