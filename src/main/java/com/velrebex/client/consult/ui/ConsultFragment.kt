/*
 * Lists the current consultation previews and offers a two-entry state spinner in the toolbar.
 * onViewCreated wires the history menu, the spinner and the list. It then observes the view
 * model's preview, error and status LiveData before asking it to load. The spinner's labels depend
 * on whether the session role is support staff. Tapping a preview opens a chat with that client.
 */
package com.velrebex.client.consult.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.consult.ui.ChatListObserver
import app.consult.ui.ConsultItemSelectListener
import app.consult.ui.ConsultRefreshListener
import app.consult.ui.ConsultStateObserver
import app.consult.ui.ErrorRefreshObserver
import app.consult.ui.HistoryMenuListener
import app.consult.ui.PreviewClickAction
import app.consult.ui.ServeListViewModelLazy
import app.consult.ui.StateSpinnerClickListener
import common.util.Logger
import com.velrebex.client.R
import app.session.UserSession
import com.velrebex.client.consult.adapter.ChatListAdapter
import app.consult.model.ParticipantRole
import com.velrebex.client.consult.viewmodel.ServeListViewModel
import com.velrebex.client.main.ui.MainFragment
import com.velrebex.client.model.ConsultPreview
import com.velrebex.client.widget.SimpleCircleView
import kotlinx.android.synthetic.main.fragment_consult.*

class ConsultFragment : MainFragment() {

    companion object ConsultMode {
        /**
         * Maps the consulting flag to a spinner position, true to 0 and false to 1. StateAdapter
         * uses these codes as item positions, so the two must stay aligned.
         */
        fun stateCodeFor(isConsulting: Boolean) = if (isConsulting) 0 else 1

        /**
         * True only for position 0, the consulting entry.
         */
        fun isFirstState(state: Int) = state == stateCodeFor(true)
    }

    // Created on first access through the lazy delegate, so the observers set up in onViewCreated
    // reach the same instance.
    val mViewModel: ServeListViewModel by Logger.lazyInit(ServeListViewModelLazy(this))
    val chatAdapter: ChatListAdapter

    init {
        // Starts with an empty list and belongs to the fragment instance, so it exists before the
        // list view is set up.
        chatAdapter = ChatListAdapter(arrayListOf(), PreviewClickAction(this))
    }

    override fun getLayoutId() = R.layout.fragment_consult

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarText
                .setText(R.string.title_consult)

        toolbar
                .inflateMenu(R.menu.consult_history)
        toolbar.setOnMenuItemClickListener(HistoryMenuListener(this))

        // 切换状态
        toolbarStatePullButton
                .setOnClickListener(StateSpinnerClickListener(this))
        toolbarConsultState.apply {
            adapter = StateAdapter(context!!)
            setPopupBackgroundResource(R.drawable.bg_consult_state_popup)
            // A 40dp drop-down offset, converted to pixels.
            dropDownVerticalOffset = Logger.dpToPx(context, 40f)
            onItemSelectedListener = ConsultItemSelectListener(this@ConsultFragment)
        }

        // 会话列表
        consultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(Logger.getDrawable(context, R.drawable.divider_light))
            })
        }
        // The observers are bound to the fragment's lifecycle (this), not to the view's lifecycle.
        mViewModel.previewsLiveData.observe(this, ChatListObserver(this))
        mViewModel.errorLiveData.observe(this, ErrorRefreshObserver(this))
        mViewModel.statusLiveData.observe(this, ConsultStateObserver(this))
        // The first load passes true. The refresh indicator is switched on by hand because setting
        // isRefreshing does not call the refresh listener.
        mViewModel.loadList(true)
        consultRefresh
                .setOnRefreshListener(ConsultRefreshListener(this))
        consultRefresh.isRefreshing = true
    }

    // 状态下拉框的适配器
    private class StateAdapter(private val context: Context) : BaseAdapter() {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Inflates a new row on every call instead of reusing convertView, which is why the
            // ViewHolder lint check is suppressed.
            val view = LayoutInflater.from(context).inflate(R.layout.item_consult_toolbar_state, null)
            val item = getItem(position)
            view.findViewById<TextView>(R.id.stateText)
                    .apply { text = item.first }
            view.findViewById<SimpleCircleView>(R.id.toolbarStateMark)
                    .setFilledColor(item.second)
            return view
        }

        /**
         * Always two entries, matching the two codes from stateCodeFor.
         */
        override fun getCount() = 2

        /**
         * Position 0 gives the working or chatting label with a green dot. Any other position
         * gives the leave or leaved label with a dark gray dot, and the role picks the wording.
         */
        override fun getItem(position: Int): Pair<String, Int> {
            return if (isFirstState(position)) {
                Pair(
                        context.getString(
                                if (UserSession.role == ParticipantRole.SupportStaff)
                                    R.string.consult_status_working
                                else
                                    R.string.consult_status_chatting
                        ),
                        Logger.getColor(context, R.color.colorGreen)
                )
            } else {
                Pair(
                        context.getString(
                                if (UserSession.role == ParticipantRole.SupportStaff)
                                    R.string.consult_status_leave
                                else
                                    R.string.consult_status_leaved
                        ),
                        Logger.getColor(context, R.color.colorDarkGray)
                )
            }
        }

        /**
         * Item ids are simply the positions.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }

    /**
     * 点击列表条目时打开对应客户会话
     */
    fun openChat(preview: ConsultPreview, context: Context) =
            startActivity(
                    ChatActivity.createIntent(
                            context,
                            preview.getClientId(),
                            preview.name,
                            true
                    )
            )
}
