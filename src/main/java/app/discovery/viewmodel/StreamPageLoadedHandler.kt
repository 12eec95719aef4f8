/*
 * The success counterpart to StreamErrorHandler. It clears the stream's loading flag and, only if
 * data was wanted, notifies success for the requested page once. When isAllReady reports true, it
 * also notifies ALL and clears ALL's flags.
 */
package app.discovery.viewmodel

import com.velrebex.client.discovery.model.DiscoveryViewModel
import com.velrebex.client.model.PageWrapper
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

class StreamPageLoadedHandler(private val viewModel: DiscoveryViewModel,
                              private val streamType: StreamType, private val requestPage: Int) : Function1<PageWrapper<out IModel<Date>>, Unit> {
    override fun invoke(wrapper: PageWrapper<out IModel<Date>>) {
        viewModel.loadingFlags[streamType.ordinal] = false
        // Example: if needsData for OPEN_POST is false, a finished OPEN_POST load only clears its
        // loading flag and sends no notification for it.
        if (viewModel.needsData[streamType.ordinal]) {
            viewModel.notifySuccess(streamType, requestPage)
            viewModel.needsData[streamType.ordinal] = false
        }
        if (DiscoveryViewModel.isAllReady(viewModel)) {
            // ALL is notified with this request's page number.
            viewModel.notifySuccess(StreamType.ALL, requestPage)
            viewModel.loadingFlags[StreamType.ALL.ordinal] = false
            viewModel.needsData[StreamType.ALL.ordinal] = false
        }
    }
}
