/*
 * Swipe-to-refresh listener that asks the fragment's notification view model to reload
 * notifications.
 */
package app.message.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velrebex.client.message.ui.MessageFragment

class RefreshListener(
        val fragment: MessageFragment
): SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        fragment.notificationViewModel.refreshNotifications()
    }

}
