/*
 * The success path for a stream load. It hands the list to the fragment's adapter and resets the
 * list status. It then enables or disables load-more based on whether the view model reports more
 * pages for this stream type and page count. Finally it queues a drag-enable check and stops the
 * refresh spinner.
 */
package app.discovery.ui

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.discovery.ui.BaseStreamFragment
import com.velrebex.client.model.interfaces.IModel
import com.velrebex.client.widget.LoadRefreshRecyclerView
import io.reactivex.functions.Consumer
import java.util.Date

class StreamLoadSuccessConsumer<T>(val fragment: BaseStreamFragment<*>) : Consumer<T> {

    override fun accept(t: T) {
        val adapter = BaseStreamFragment.getAdapterOf(fragment)
        // This is an unchecked cast; a wrong element type passes here and fails only when the
        // items are used.
        val items = t as List<IModel<Date>>
        adapter.setList(items)
        val loadRefreshRecyclerView =
            fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.recyclerView)
        loadRefreshRecyclerView.resetStatus()
        // 加载更多按钮显示
        if (BaseStreamFragment.getViewModelOf(fragment)
                .hasMore(fragment.streamType, BaseStreamFragment.getPageCountOf(fragment))
        ) {
            fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.recyclerView).setLoadEnable(true)
        } else { // 隐藏加载更多按钮
            fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.recyclerView)
                    .setLoadEnable(false)
            // With no further pages, the status text is set to a fixed string resource.
            val statusText = fragment.requireView().findViewById<TextView>(R.id.statusText)
            statusText.text = fragment.getString(2131820784)
        }
        // Posted instead of run now, so the visible positions are read after the new list is laid
        // out; the updater compares them against this same list's size.
        loadRefreshRecyclerView.post(DragEnableUpdater(this, items))
        val swipeRefreshLayout =
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.streamRefresh)
        swipeRefreshLayout.isRefreshing = false
    }

}
