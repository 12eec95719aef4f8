/*
 * Runnable posted after the message list updates; it sets whether the list accepts drag gestures
 * and scrolls back to the top when newer notifications arrive.
 */
package app.message.ui

import java.util.Date

import com.velrebex.client.R
import com.velrebex.client.message.ui.MessageFragment
import com.velrebex.client.model.Notification
import com.velrebex.client.widget.LoadRefreshRecyclerView

class DragStateUpdater(
        private val owner: MessageListObserver<*>,
        private val notifications: ArrayList<Notification>
):Runnable {
    override fun run() {
        // Dragging stays enabled unless the first and last items are both fully visible: with 5
        // items, positions 0 and 4 fully visible disable it.
        owner.fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.messageList).
        setDragEnable(owner.fragment.layoutManager.
        findFirstCompletelyVisibleItemPosition() != 0 ||
                owner.fragment.layoutManager.
                findLastCompletelyVisibleItemPosition() !=
                owner.fragment.messageAdapter.itemCount - 1)
        // The first notification's date becomes the last refresh date; an empty list or a null
        // date leaves it unchanged.
        if (notifications.size > 0) {
            val date = notifications[0].date
            if (null != date) {
                // newer notifications arrived: scroll back to the top
                if (owner.fragment.lastRefreshDate < date) {
                    owner.fragment.layoutManager.scrollToPosition(0)
                }
                owner.fragment.lastRefreshDate = date
            }
        }
    }

}
