package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.model.ConsultPreview

/**
 * Fills the chat adapter and ends the pull-to-refresh spinner.
 */
internal class ChatListObserver<T>(private val fragment: ConsultFragment) : Observer<T> {
    override fun onChanged(list: T) {
        // Unchecked cast: a value that is not a List<ConsultPreview> fails only when its elements
        // are used.
        fragment.chatAdapter.setList(list as List<ConsultPreview>)
        // requireView throws if the fragment has no view.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.consultRefresh).isRefreshing =
            false
    }
}
