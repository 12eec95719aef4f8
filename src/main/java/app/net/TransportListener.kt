package app.net

import common.util.logVerbose
import io.socket.engineio.client.Transport
import com.velrebex.client.api.SocketViewModel

class TransportListener(private val viewModel: SocketViewModel) : Function1<Array<Any?>, Unit> {

    /**
     * transportArgs[0] must be a Transport. It is added to viewModel.subscriptions before the header
     * listeners are attached.
     */
    override fun invoke(transportArgs: Array<Any?>) {
        (transportArgs[0] as Transport).let { transport ->
            logVerbose("transport: $transport")

            viewModel.subscriptions.add(transport)

            with(transport) {
                // subscribe to request headers event
                on("requestHeaders", viewModel.requestHeadersHandler)

                // subscribe to response headers event
                on("responseHeaders", viewModel.responseHeadersHandler)
            }
        }
    }

}
