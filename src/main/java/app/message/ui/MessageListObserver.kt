/*
 * Observer for a new notification list: it hands the list to the adapter, ends loading and
 * refreshing, and then marks the notifications read.
 */
package app.message.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velrebex.client.R
import com.velrebex.client.message.ui.MessageFragment
import com.velrebex.client.model.Notification
import com.velrebex.client.widget.LoadRefreshRecyclerView

class MessageListObserver<T> (
        val fragment: MessageFragment
):Observer<T>{
    override fun onChanged(t: T?) {
        // The observed value must be an ArrayList of notifications; any other type throws
        // ClassCastException.
        val list = t as ArrayList<Notification>
        val adapter = fragment.messageAdapter
        adapter.setList(list, adapter.extraCount)
        fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.messageList).resetStatus()
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.messageRefresh)
        layout.isRefreshing = false

        // Marks everything read only while the fragment is shown, so notifications that arrive
        // while it is hidden stay unread.
        if (!fragment.isHidden) {
            fragment.notificationViewModel.markAllAsRead()
        }
        fragment.isLoggedIn = true

        // Posting defers the drag and scroll check until the list has laid out the new items, so
        // the visible positions are current.
        fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.messageList).post(
                DragStateUpdater(
                        this,list
                )
        )

    }



}
