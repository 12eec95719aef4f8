/*
 * Handles a failed request for one stream. It clears that stream's loading flag and, only if data
 * was wanted, forwards the error once. When isAllReady reports true, the combined ALL stream is
 * failed and cleared the same way.
 */
package app.discovery.viewmodel

import com.velrebex.client.discovery.model.DiscoveryViewModel

class StreamErrorHandler(private val viewModel: DiscoveryViewModel,
                         private val streamType: StreamType) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.loadingFlags[streamType.ordinal] = false
        // needsData is cleared after the callback, so a later result for this stream does not
        // report again.
        if (viewModel.needsData[streamType.ordinal]) {
            viewModel.errorCallbacks[streamType.ordinal].accept(throwable)
            viewModel.needsData[streamType.ordinal] = false
        }
        if (DiscoveryViewModel.isAllReady(viewModel)) {
            viewModel.errorCallbacks[StreamType.ALL.ordinal].accept(throwable)
            viewModel.loadingFlags[StreamType.ALL.ordinal] = false
            viewModel.needsData[StreamType.ALL.ordinal] = false
        }
    }
}
