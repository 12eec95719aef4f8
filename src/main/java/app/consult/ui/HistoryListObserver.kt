/*
 * Delivers a loaded history list to the history screen: it stops the refresh spinner first, then
 * replaces the adapter's list.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.HistoryConsultActivity
import com.velrebex.client.model.ConsultPreview

class HistoryListObserver(private val activity: HistoryConsultActivity) :
    Observer<List<ConsultPreview>> {
    override fun onChanged(list: List<ConsultPreview>?) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        // Precondition: the list is non-null, since !! throws otherwise.
        activity.adapter.setList(list!!)
    }
}
