/*
 * Hosts the message list screen and wires NotificationViewModel, MessageAdapter and a
 * LoadRefreshRecyclerView together. On view creation it registers observers on the model's
 * notifications and error LiveData. It then either starts a refresh or publishes an empty list and
 * asks the adapter for the login row, depending on the session. RxBus events reach accept between
 * the subscribe in onViewCreated and the unsubscribe in onDestroyView, and they reload or clear
 * the list when the login state changes. Pull-to-refresh goes through RefreshListener. Pulling up
 * past the end reaches onStatusChanged, whose LOADING state loads the next page.
 */
package com.velrebex.client.message.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.NotificationEvent
import app.event.RxBus
import app.session.UserSession
import app.message.ui.ErrorObserver
import app.message.ui.LayoutManagerFactory
import app.message.ui.MessageAdapterFactory
import app.message.ui.MessageListObserver
import app.message.ui.NotificationViewModelFactory
import app.message.ui.RefreshListener
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.main.ui.MainFragment
import com.velrebex.client.message.model.NotificationViewModel
import com.velrebex.client.widget.LoadRefreshRecyclerView
import io.reactivex.functions.Consumer
import java.util.Date

class MessageFragment : MainFragment(), Consumer<Any>, LoadRefreshRecyclerView.OnLoadStatusChangeListener {

    val notificationViewModel: NotificationViewModel by lazy(
        NotificationViewModelFactory(this)
    )

    val layoutManager: LinearLayoutManager by lazy(LayoutManagerFactory(this))
    val messageAdapter: MessageAdapter by lazy(MessageAdapterFactory(this))
    var lastRefreshDate = Date(0)
    var isLoggedIn = false

    override fun getLayoutId(): Int {
        return R.layout.message_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySystemBarStyle()
        requireView().findViewById<TextView>(R.id.toolbarText).setText(R.string.message)
        // Subscribed for every event type. The matching unsubscribe is in onDestroyView, so events
        // arrive only while the view exists.
        RxBus.subscribe(Any::class.java, this)
        val messageList = requireView().findViewById<LoadRefreshRecyclerView>(R.id.messageList)
        messageList.adapter = messageAdapter
        messageList.layoutManager = layoutManager
        messageList.addItemDecoration(DividerItemDecoration(messageList.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(Logger.getDrawable(messageList.context, R.drawable.check_list_divider))
        })
        // 40 dp converted to pixels for the pull-up load area.
        messageList.setLoadViewHeight(Logger.dp2px(messageList.context, 40.0f))
        messageList.setOnLoadStatusChangeListener(this)
        // Sent each time the view is created, before the list loads. It does nothing while logged
        // out.
        notificationViewModel.markAllAsRead()
        // Registered before any load starts, so the first result and any error reach them. Both
        // follow the view lifecycle and stop when the view is destroyed.
        notificationViewModel.notifications.observe(viewLifecycleOwner, MessageListObserver(this))
        notificationViewModel.error.observe(viewLifecycleOwner, ErrorObserver(this))
        // Logged in: show the spinner, reload from offset 0 and drop the login row. Otherwise:
        // publish an empty list and add the login row.
        if (UserSession.isLoggedIn()) {
            val messageRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.messageRefresh)
            messageRefresh.isRefreshing = true
            notificationViewModel.refreshNotifications()
            messageAdapter.updateLoginState(true)
        } else if (!UserSession.isLoggedIn()) {
            notificationViewModel.clearList()
            messageAdapter.updateLoginState(false)
        }
        // Pull-to-refresh is handled by RefreshListener, which is given this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.messageRefresh)
            .setOnRefreshListener(RefreshListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.unsubscribe(this)
    }

    // Bus events: reload when the login state changed to logged in (or on a notification event
    // while logged in), clear the list when it changed to logged out.
    override fun accept(t: Any?) {
        // A login row in the adapter means it last saw a logged-out state. Being logged in with
        // that row therefore marks a switch to logged in, and being logged out without it marks a
        // switch to logged out. Any other event with an unchanged state does nothing. The
        // exception is NotificationEvent, which always reloads while logged in.
        if (UserSession.isLoggedIn() && (!messageAdapter.hasNoExtraItems() || t is NotificationEvent)) {
            // The list is cleared and the first page requested before the adapter drops its login
            // row. The adapter's diff still uses its own copy of the messages until new data is
            // set.
            notificationViewModel.refreshNotifications()
            messageAdapter.updateLoginState(true)
        } else if (!UserSession.isLoggedIn() && messageAdapter.hasNoExtraItems()) {
            notificationViewModel.clearList()
            messageAdapter.updateLoginState(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        @Suppress("DEPRECATION")
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        if (!hidden) {
            applySystemBarStyle()
        }
        Logger.log("")
        // Reloads from the top each time the screen is shown, but only while isLoggedIn is true.
        if (!hidden && isLoggedIn) {
            notificationViewModel.refreshNotifications()
        }
    }

    override fun onStatusChanged(loadStatus: LoadRefreshRecyclerView.LoadStatus) {
        // Only LOADING starts a request. NORMAL leaves statusText as it was.
        when (loadStatus) {
            LoadRefreshRecyclerView.LoadStatus.NORMAL -> {
            }
            LoadRefreshRecyclerView.LoadStatus.LOOSEN_LOAD -> {
                requireView().findViewById<TextView>(R.id.statusText).text = getString(R.string.LOOSEN_LOAD)
            }
            LoadRefreshRecyclerView.LoadStatus.PULL_UP_LOAD -> {
                requireView().findViewById<TextView>(R.id.statusText).text = getString(R.string.PULL_UP_LOAD)
            }
            LoadRefreshRecyclerView.LoadStatus.LOADING -> {
                requireView().findViewById<TextView>(R.id.statusText).text = getString(R.string.LOADING)
                // Appends the next page of 15 after what the model already holds.
                notificationViewModel.loadNotifications()
            }
        }
    }

}
