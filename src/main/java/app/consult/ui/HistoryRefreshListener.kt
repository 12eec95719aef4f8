/*
 * Reloads the history through the activity's view model when the user swipes to refresh.
 */
package app.consult.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.consult.ui.HistoryConsultActivity

class HistoryRefreshListener(private val activity: HistoryConsultActivity) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.mViewModel.loadHistory()
    }
}
