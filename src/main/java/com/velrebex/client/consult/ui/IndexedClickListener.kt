/*
 * Clicks in the chat input bar are routed by the index fixed at construction; opening the emoji
 * panel or the tool box first closes the other, and the send button passes the typed text to the
 * view model.
 */
package com.velrebex.client.consult.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.velrebex.client.R

/**
 * Clicks of the chat input bar, by index: 0 emoji button, 1 extra (tool box) button, 2 input
 * field, 3 send button.
 */
class IndexedClickListener(private val index: Int, private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                if (activity.toolBoxShowing) activity.setToolBoxVisible(false, false)
                activity.setEmojiVisible(!activity.emojiShowing)
            }
            1 -> {
                if (activity.emojiShowing) activity.setEmojiVisible(false, false)
                activity.setToolBoxVisible(!activity.toolBoxShowing)
            }
            2 -> {
                // Updates the at-bottom state before both panels are hidden.
                activity.updateAtBottom()
                activity.hideAllPanels()
            }
            3 -> {
                val input = activity.findViewById<AppCompatEditText>(R.id.chatInputEdit)
                // The text is read before the field is cleared; clearing it first would send an
                // empty string.
                activity.mViewModel.sendText(input.text.toString())
                input.setText("")
            }
        }
    }
}
