package app.net

import app.util.logVerbose
import c.b.d.a.K
import com.velrebex.client.api.SocketViewModel

class TransportListener(private val viewModel: SocketViewModel) : Function1<Array<Any?>, Unit> {

    /**
     * transportArgs[0] must be a K. It is added to viewModel.subscriptions before the header
     * listeners are attached.
     */
    override fun invoke(transportArgs: Array<Any?>) {
        (transportArgs[0] as K).let { transport ->
            logVerbose("transport: $transport")

            viewModel.subscriptions.add(transport)

            with(transport) {
                // subscribe to request headers event
                b("requestHeaders", viewModel.errorHandler)

                // subscribe to response headers event
                b("responseHeaders", viewModel.closeHandler)
            }
        }
    }

}
