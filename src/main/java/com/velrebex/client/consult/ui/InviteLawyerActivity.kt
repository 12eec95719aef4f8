/*
 * Lists online lawyers who can be invited into a client's consultation, with search and
 * pull-to-refresh. Callers build the launching Intent through createIntent, which stores the
 * client id and the joined lawyer id as extras. onCreate reads both back and gives the
 * RecyclerView an OnlineLawyerAdapter that starts empty. It registers observers on the filtered
 * list and on errors, then calls loadWaitLawyer with the two ids before attaching the refresh
 * listener and the search watcher.
 */
package com.velrebex.client.consult.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.util.Logger
import app.consult.ui.InviteLawyerDialogAction
import app.consult.ui.InviteLawyerErrorObserver
import app.consult.ui.InviteLawyerListObserver
import app.consult.ui.InviteLawyerRefreshListener
import app.consult.ui.InviteLawyerViewModelProvider
import app.consult.ui.InviteSearchTextWatcher
import com.velrebex.client.R
import com.velrebex.client.consult.adapter.OnlineLawyerAdapter
import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel
import com.velrebex.client.main.ui.ToolBarActivity

/**
 * 邀请律师界面
 */
class InviteLawyerActivity : ToolBarActivity() {
    companion object IntentFactory {
        /**
         * Pass null for joinedLawyerId when no lawyer has joined; the extras use the same keys
         * that onCreate reads.
         */
        fun createIntent(context: Context, clientId: Int, joinedLawyerId: Int?): Intent {
            return Intent(context, InviteLawyerActivity::class.java)
                .putExtra("client_id", clientId)
                .putExtra("joined_lawyer_id", joinedLawyerId)
        }
    }

    val mViewModel: InviteLawyerViewModel by lazy(InviteLawyerViewModelProvider(this))
    val adapter = OnlineLawyerAdapter(arrayListOf(), InviteLawyerDialogAction(this))
    var clientId = 0
    var joinedLawyerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_list)
        setToolbar(findViewById(R.id.toolbar))
        setTitle(R.string.string_invite_title)

        // A missing client_id falls back to 0.
        clientId = intent.getIntExtra("client_id", 0)
        // a negative id means no lawyer has joined yet
        val tempId = intent.getIntExtra("joined_lawyer_id", -1)
        // For example, a stored 12 stays 12, while the default -1 from a missing extra becomes
        // null.
        joinedLawyerId = if (tempId < 0) null else tempId

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@InviteLawyerActivity.adapter
            this.layoutManager = LinearLayoutManager(this@InviteLawyerActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(Logger.getDrawableCompat(context, R.drawable.divider_full))
                }
            )
        }
        mViewModel.filteredLawyers.observe(this, InviteLawyerListObserver(this))
        mViewModel.errorLiveData.observe(this, InviteLawyerErrorObserver(this))
        // Runs after both ids are read from the Intent, so the load uses the launch values and not
        // the field defaults.
        mViewModel.loadWaitLawyer(clientId, joinedLawyerId)

        // Shows the spinner for this first load, which starts without a pull gesture.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(InviteLawyerRefreshListener(this))

        findViewById<AppCompatEditText>(R.id.searchEdit)
            .addTextChangedListener(InviteSearchTextWatcher(this))
    }
}
