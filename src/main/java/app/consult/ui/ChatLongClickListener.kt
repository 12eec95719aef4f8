/*
 * On a long press, records the bottom state and closes all panels, returning false so the press is
 * not consumed.
 */
package app.consult.ui

import android.view.View
import com.velrebex.client.consult.ui.ChatActivity

class ChatLongClickListener(private val activity: ChatActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.updateAtBottom()
        activity.hideAllPanels()
        return false
    }
}
