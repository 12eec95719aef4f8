/*
 * Observer for load failures that ignores the value and only ends the list's loading state and
 * stops the swipe-refresh spinner, so the user can pull to retry.
 */
package app.message.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velrebex.client.R
import com.velrebex.client.message.ui.MessageFragment
import com.velrebex.client.widget.LoadRefreshRecyclerView

class ErrorObserver<T> (
        val fragment: MessageFragment
): Observer<T>{
    override fun onChanged(t: T?) {
        fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.messageList).resetStatus()
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.messageRefresh)
        layout.isRefreshing = false
    }
}
