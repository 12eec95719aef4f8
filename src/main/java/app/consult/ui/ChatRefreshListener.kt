/*
 * Pull-to-refresh handler that reloads the chat's record list through the view model.
 */
package app.consult.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.consult.ui.ChatActivity

class ChatRefreshListener(private val activity: ChatActivity) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.mViewModel.loadRecordList()
    }
}
