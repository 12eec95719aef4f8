/*
 * Re-scrolls the chat to its end when the watched view's bottom edge moves and the activity last
 * recorded being at the bottom; other layout changes are ignored.
 */
package app.consult.ui

import android.view.View
import com.velrebex.client.consult.ui.ChatActivity

class ChatLayoutChangeListener(private val activity: ChatActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (activity.isAtBottom && bottom != oldBottom) {
            activity.scrollToBottom()
        }
    }
}
