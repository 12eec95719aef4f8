/*
 * Pull-to-refresh handler that reloads the waiting lawyers, passing the activity's client id
 * together with its joinedLawyerId.
 */
package app.consult.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.consult.ui.InviteLawyerActivity

class InviteLawyerRefreshListener(private val activity: InviteLawyerActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.mViewModel.loadWaitLawyer(activity.clientId,
                activity.joinedLawyerId)
    }

}
