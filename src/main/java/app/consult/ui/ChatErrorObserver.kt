/*
 * When the observed value changes, whatever it is, stops the chat refresh spinner and hides the
 * loading indicator; the value itself is not read.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity

class ChatErrorObserver<T>(private val activity: ChatActivity) : Observer<T> {
    override fun onChanged(t: T) {
        activity.findViewById<SwipeRefreshLayout>(R.id.chatRefresh).isRefreshing = false
        activity.hideLoading()
    }
}
