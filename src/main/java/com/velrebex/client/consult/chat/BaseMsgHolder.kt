/*
 * Generic RecyclerView row holder whose bind is a no-op that each chat row type overrides.
 */
package com.velrebex.client.consult.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.file.FileMessageHelper

open class BaseMsgHolder<T>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: T, chatContext: FileMessageHelper<FileChatHolder>, position: Int) = Unit
}
