/*
 * Shows a searchable, pull-to-refresh list of previously served chats. onCreate inflates the
 * layout, gives the RecyclerView a ChatListAdapter that starts empty, registers list and error
 * observers on the view model and starts the first loadHistory call. It then attaches the refresh
 * listener and the search text watcher, each built with this activity.
 */
package com.velrebex.client.consult.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.util.Logger
import app.consult.ui.HistoryErrorObserver
import app.consult.ui.HistoryListObserver
import app.consult.ui.HistoryRefreshListener
import app.consult.ui.HistorySearchWatcher
import app.consult.ui.OpenDetailAction
import app.consult.ui.ServeHistoryViewModelFactory
import com.velrebex.client.R
import com.velrebex.client.consult.adapter.ChatListAdapter
import com.velrebex.client.consult.viewmodel.ServeHistoryViewModel
import com.velrebex.client.main.ui.ToolBarActivity

/**
 * 历史接待
 */
class HistoryConsultActivity : ToolBarActivity() {
    /**
     * Created on first access, which happens in onCreate after the layout is set; the factory is
     * given this activity.
     */
    val mViewModel: ServeHistoryViewModel by lazy(ServeHistoryViewModelFactory(this))
    /**
     * Built at construction with an empty list, so the RecyclerView has an adapter before any data
     * is loaded.
     */
    val adapter = ChatListAdapter(arrayListOf(), OpenDetailAction(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_list)
        setToolbar(findViewById(R.id.toolbar))
        setTitle(R.string.string_history_title)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The qualified name is needed because inside apply a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@HistoryConsultActivity.adapter
            this.layoutManager = LinearLayoutManager(this@HistoryConsultActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                    // the divider is loaded with the list's own context
                    setDrawable(Logger.getDrawableCompat(context, R.drawable.divider_full))
                }
            )
        }
        // Both observers are registered before loadHistory is called, and both are tied to this
        // activity's lifecycle.
        mViewModel.previewsLiveData.observe(this, HistoryListObserver(this))
        mViewModel.errorLiveData.observe(this, HistoryErrorObserver(this))
        mViewModel.loadHistory()

        // The spinner is switched on by hand because this first load starts without a pull
        // gesture.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(HistoryRefreshListener(this))

        findViewById<AppCompatEditText>(R.id.searchEdit)
            .addTextChangedListener(HistorySearchWatcher( this))
    }
}
