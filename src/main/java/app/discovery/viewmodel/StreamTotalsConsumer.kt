/*
 * Records one stream's page. It stores that stream's total, recomputes ALL's total as the sum of
 * the three single-stream totals, and appends the page's items to both that stream's list and
 * ALL's list.
 */
package app.discovery.viewmodel

import com.velrebex.client.discovery.model.DiscoveryViewModel
import com.velrebex.client.model.PageWrapper
import io.reactivex.functions.Consumer

class StreamTotalsConsumer<T>(private val viewModel: DiscoveryViewModel,
                              private val streamType: StreamType) : Consumer<T> {
    override fun accept(t: T) {
        val wrapper = t as PageWrapper<*>
        viewModel.totalCounts[streamType.ordinal] = wrapper.total
        // Example: totals of 10, 4 and 6 give ALL a total of 20; if streamType is ALL, the value
        // just stored is overwritten by this sum.
        viewModel.totalCounts[StreamType.ALL.ordinal] = (viewModel.totalCounts[StreamType.HOT_ACTIVITY.ordinal]
                + viewModel.totalCounts[StreamType.OPEN_POST.ordinal] + viewModel.totalCounts[StreamType.INDUSTRY_INFO.ordinal])
        val items = DiscoveryViewModel.getItemsOf(viewModel, streamType)
        // Items are appended rather than replaced, so successive pages accumulate.
        items.addAll(wrapper.data as Collection<Nothing>)
        DiscoveryViewModel.getItemsOf(viewModel, StreamType.ALL).addAll(wrapper.data as Collection<Nothing>)
    }
}
