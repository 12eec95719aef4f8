/*
 * Scrolls the chat list to its last item by posting a runnable to the list view, so the scroll
 * runs later on the UI thread.
 */
package app.consult.ui

import androidx.recyclerview.widget.RecyclerView
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity

class ScrollToBottomAction(val activity:ChatActivity): () -> Unit {
    override fun invoke() {
        activity.findViewById<RecyclerView>(R.id.chatList).post(ScrollToBottomRunnable(this))
    }

}
