/*
 * Dialog click handler that sends the feedback score through the chat view model, whichever button
 * index is passed.
 */
package app.consult.ui

import android.content.DialogInterface
import com.velrebex.client.consult.ui.ChatActivity

class ChatConfirmClickListener(private val activity: ChatActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.mViewModel.sendFeedScore()
    }
}
