/*
 * Shows an evaluation result in a chat bubble: the base fills sender details, then the rating's
 * highlight image and text are set.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.EvaluationItem
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R

class EvaluationChatHolder(
    itemView: View,
    val content: ViewGroup
) : ChatHolder<EvaluationItem>(itemView) {

    val image: SimpleDraweeView = content.findViewById(R.id.icon)
    val text: TextView = content.findViewById(R.id.summary)

    override fun bind(item: EvaluationItem, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        super.bind(item, chatContext, position)
        image.setActualImageResource(item.evaluation.imageHighlight)
        // getText takes the activity from the helper's context provider rather than the row view's
        // context.
        text.text = item.evaluation.getText(chatContext.contextProvider.getActivity())
    }
}
