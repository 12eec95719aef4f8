/*
 * On a pull-to-refresh gesture, this asks the view model to reload only the stream type this
 * fragment shows.
 */
package app.discovery.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.discovery.ui.BaseStreamFragment

class StreamRefreshListener(private val fragment: BaseStreamFragment<*>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        BaseStreamFragment.getViewModelOf(fragment).refresh(fragment.streamType)
    }
}
