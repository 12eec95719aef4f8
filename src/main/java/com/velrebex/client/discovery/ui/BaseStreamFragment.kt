/*
 * Shows one discovery stream in a load-more RecyclerView backed by the shared DiscoveryViewModel,
 * and each subclass picks the stream through streamType. When the view is created, the fragment
 * wires the adapter, layout manager and divider, registers itself for load-status changes, gives
 * the view model its success and error consumers, and asks for the next page. Later pages are
 * requested when the list reports LOADING. Both requests take the page number from how many items
 * the adapter already holds. The companion exposes the private adapter, view model, page count and
 * layout manager to the helper objects built with this fragment.
 */
package com.velrebex.client.discovery.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import app.discovery.ui.DiscoveryViewModelProvider
import app.discovery.ui.LinearLayoutManagerFactory
import app.discovery.ui.StreamAdapterFactory
import app.discovery.ui.StreamLoadErrorConsumer
import app.discovery.ui.StreamLoadSuccessConsumer
import app.discovery.ui.StreamRefreshListener
import app.discovery.viewmodel.StreamType
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.discovery.adapter.StreamAdapter
import com.velrebex.client.main.ui.BaseFragment
import com.velrebex.client.model.interfaces.IModel
import com.velrebex.client.widget.LoadRefreshRecyclerView
import kotlinx.android.synthetic.main.fragment_stream.*
import java.util.Date
import kotlin.math.ceil

/**
 * T must match the item type of streamType, because the view model casts the success consumer
 * unchecked.
 */
abstract class BaseStreamFragment<T : IModel<Date>> : BaseFragment(), LoadRefreshRecyclerView.OnLoadStatusChangeListener {
    /**
     * Created on first access, which happens in onViewCreated.
     */
    private val adapter by lazy(StreamAdapterFactory(this))
    private val viewModel by lazy(DiscoveryViewModelProvider)
    abstract val streamType: StreamType

    override fun getLayoutId(): Int = R.layout.fragment_stream

    private val layoutManager by lazy(LinearLayoutManagerFactory(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment is not attached. Inside this block this is the Context, so the
        // fragment is referred to as this@BaseStreamFragment.
        with(context!!) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager

            recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(Logger.getDrawable(this@with, R.drawable.divider))
            })

            // Height of the load view at the list's end: 40 dp converted to pixels for this
            // context.
            recyclerView.setLoadViewHeight(Logger.dpToPx(this, 40f))
            recyclerView.setOnLoadStatusChangeListener(this@BaseStreamFragment)

            // Callbacks must be registered before ensureData, because a cached page is delivered
            // synchronously and would otherwise reach the no-op default consumer.
            viewModel.setCallbacks<T>(streamType,
                    StreamLoadSuccessConsumer(this@BaseStreamFragment),
                    StreamLoadErrorConsumer(this@BaseStreamFragment, this@with))
            // With an empty adapter pageCount is 0, so the first request is for page 1.
            viewModel.ensureData(streamType, pageCount + 1)
            streamRefresh.setOnRefreshListener(StreamRefreshListener(this@BaseStreamFragment))
            streamRefresh.isRefreshing = true
        }
    }

    override fun onStatusChanged(status: LoadRefreshRecyclerView.LoadStatus) {
        when (status) {
            LoadRefreshRecyclerView.LoadStatus.NORMAL -> {
                //do nothing
            }
            LoadRefreshRecyclerView.LoadStatus.PULL_UP_LOAD -> {
                statusText.setText(getString(R.string.pull_up_load))
            }
            LoadRefreshRecyclerView.LoadStatus.LOOSEN_LOAD -> {
                statusText.setText(getString(R.string.loose_load))
            }
            // Requests the page after the last filled one: 25 items give pageCount 3 and a request
            // for page 4.
            LoadRefreshRecyclerView.LoadStatus.LOADING -> {
                statusText.setText(getString(R.string.loading))
                // 这里加载数据
                viewModel.ensureData(streamType, pageCount + 1)
            }
        }
    }

    /**
     * Rounds up, so a partly filled last page counts as a page: 25 items give ceil(2.5) = 3, and 0
     * items give 0.
     */
    private val pageCount: Int
        get() = ceil(adapter.itemCount.toDouble() / 10.0).toInt()

    companion object {
        // Unchecked cast that lets helpers treat any fragment's adapter as holding IModel<Date>
        // items.
        @Suppress("UNCHECKED_CAST")
        fun getAdapterOf(fragment: BaseStreamFragment<*>) = fragment.adapter as StreamAdapter<IModel<Date>>
        fun getViewModelOf(fragment: BaseStreamFragment<*>) = fragment.viewModel
        fun getPageCountOf(fragment: BaseStreamFragment<*>) = fragment.pageCount
        fun getLayoutManagerOf(fragment: BaseStreamFragment<*>) = fragment.layoutManager
    }
}
