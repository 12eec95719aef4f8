/*
 * On any focus change of the watched view, records whether the chat is at the bottom; gaining
 * focus also closes all panels.
 */
package app.consult.ui

import android.view.View
import com.velrebex.client.consult.ui.ChatActivity

class ChatFocusChangeListener(private val activity: ChatActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.updateAtBottom()
        if (hasFocus) {
            activity.hideAllPanels()
        }
    }
}
