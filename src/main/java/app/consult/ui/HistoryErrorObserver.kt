/*
 * On any error from the history load, only stops the history screen's refresh spinner; the error
 * itself is not shown or inspected here.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.HistoryConsultActivity

class HistoryErrorObserver(private val activity: HistoryConsultActivity) :
    Observer<Throwable?> {
    override fun onChanged(error: Throwable?) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }
}
