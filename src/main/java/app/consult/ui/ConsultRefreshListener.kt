/*
 * Forwards the consult fragment's swipe-to-refresh gesture to its view model's list loading.
 */
package app.consult.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.consult.ui.ConsultFragment

class ConsultRefreshListener(val fragment: ConsultFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Swipe-to-refresh always calls loadList with false.
        fragment.mViewModel.loadList(false)
    }
}
