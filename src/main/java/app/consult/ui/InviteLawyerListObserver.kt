/*
 * Stops the refresh spinner and loads each emitted lawyer list into the adapter; a value that is
 * not a list fails the cast with ClassCastException.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.InviteLawyerActivity
import com.velrebex.client.model.OnlineLawyer

class InviteLawyerListObserver<T>(private val activity: InviteLawyerActivity) : Observer<T> {
    override fun onChanged(it: T) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        activity.adapter.setList(it as MutableList<OnlineLawyer>)
    }

}
