/*
 * A runnable that turns dragging off on the stream list only when the first and last items are
 * both fully visible at once.
 */
package app.discovery.ui

import com.velrebex.client.R
import com.velrebex.client.discovery.ui.BaseStreamFragment
import com.velrebex.client.widget.LoadRefreshRecyclerView

class DragEnableUpdater(private val owner: StreamLoadSuccessConsumer<*>, private val items: List<*>) : Runnable {
    override fun run() {
        val recyclerView = owner.fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.recyclerView)
        // Example: with 5 items, drag is disabled only when position 0 and position 4 are both
        // completely visible; if either end is cut off, drag stays enabled.
        recyclerView.setDragEnable(BaseStreamFragment.getLayoutManagerOf(owner.fragment)
                .findFirstCompletelyVisibleItemPosition() != 0
                || BaseStreamFragment.getLayoutManagerOf(owner.fragment)
                .findLastCompletelyVisibleItemPosition() != items.size - 1)
    }
}
