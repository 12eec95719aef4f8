/*
 * Stops the lawyer list's refresh spinner whenever the observed value changes; the value is not
 * read, so any emission ends the refresh.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.InviteLawyerActivity

class InviteLawyerErrorObserver<T>(private val activity: InviteLawyerActivity) : Observer<T> {
    override fun onChanged(t: T) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }
}
