/*
 * Pushes each new message list into the chat adapter while keeping the scroll anchor: stuck to the
 * end, held at the top, or left alone. Afterwards the refresh spinner and loading indicator are
 * cleared.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.item.ChatListItem
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity

class ChatMessagesObserver<T>(private val activity: ChatActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Positions are read before setList replaces the list. With an empty list both sides are
        // -1 (no visible item, and 0 - 1), so this first branch runs.
        if (activity.layoutManager.findLastCompletelyVisibleItemPosition() == activity.layoutManager.itemCount - 1) {
            // The value must be a List of ChatListItem.
            activity.chatAdapter.setList(t as List<ChatListItem>)
            activity.layoutManager.scrollToPosition(activity.layoutManager.itemCount - 1)
        } else if (activity.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            activity.chatAdapter.setList(t as List<ChatListItem>)
            activity.layoutManager.scrollToPosition(0)
        } else {
            activity.chatAdapter.setList(t as List<ChatListItem>)
        }
        activity.findViewById<SwipeRefreshLayout>(R.id.chatRefresh).isRefreshing = false
        activity.hideLoading()
    }
}
