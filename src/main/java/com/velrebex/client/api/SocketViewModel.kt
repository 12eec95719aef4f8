/*
 * Keeps one socket.io connection open while the user session is logged in and tears it down
 * otherwise. Construction subscribes the view model to session events on RxBus, and each event
 * calls connect or close based on UserSession.isLoggedIn(). connect attaches the transport,
 * consult and notification listeners before connecting. close removes the listeners from the
 * socket, its manager and each Transport in subscriptions, then drops the socket so a later
 * connect can build a new one.
 */
package com.velrebex.client.api

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.event.RxBus
import app.event.UserChangedEvent as SessionEvent
import app.session.UserSession
import app.net.ConsultHandler
import app.net.CookieHeaderHandler
import app.net.NotificationHandler
import app.net.SetCookieHandler
import app.net.TransportListener
import app.net.getApiRoot
import common.util.Logger
import io.reactivex.functions.Consumer
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.Transport

class SocketViewModel(application: Application) : AndroidViewModel(application), Consumer<SessionEvent> {
    companion object {
        /**
         * Shared by every instance in the process, so only the first socket ever built uses
         * default options. Once it is cleared it is never set back to true.
         */
        private var firstConnect = true
    }

    private var socket: Socket? = null
    /**
     * Transports that close() must detach: each gets off() there and the set is then emptied.
     */
    internal val subscriptions = HashSet<Transport>()

    init {
        RxBus.subscribe(SessionEvent::class.java, this)
    }

    /**
     * Copies the emitted arguments into a fresh Array<Any?> before passing them to the handler.
     */
    private fun listener(handler: (Array<Any?>) -> Unit) = Emitter.Listener { handler(arrayOf(*it)) }
    private val notificationHandler = listener(NotificationHandler())
    private val consultHandler = listener(ConsultHandler())
    internal val requestHeadersHandler = listener(CookieHeaderHandler())
    internal val responseHeadersHandler = listener(SetCookieHandler())
    private val transportHandler = listener(TransportListener(this))

    override fun onCleared() {
        // Unsubscribing first keeps a late session event from reconnecting while the socket is
        // being closed.
        RxBus.unsubscribe(this)
        close()
    }

    override fun accept(t: SessionEvent?) {
        // The event's content is ignored; only the current login state decides between connect and
        // close.
        Logger.debug(UserSession.isLoggedIn().toString())
        if (UserSession.isLoggedIn()) {
            connect()
        } else {
            close()
        }
    }

    fun connect() {
        // A socket that already exists blocks a second connect, so repeated login events open one
        // connection.
        if (socket == null && UserSession.isLoggedIn()) {
            val options = IO.Options()
            if (!firstConnect) {
                // Later sockets, for example after logging out and back in, get their own manager
                // and no automatic reconnection.
                options.forceNew = true
                options.reconnection = false
            }
            Logger.debug(firstConnect.toString())
            firstConnect = false
            val socket = IO.socket(getApiRoot(), options)
            socket.io().on("transport", transportHandler)
            socket.on("consult", consultHandler)
            socket.on("notification", notificationHandler)
            socket.connect()
            this.socket = socket
        } else {
            Logger.info("pass setup")
        }
    }

    fun close() {
        if (this.socket != null) {
            Logger.debug("socket close")
            val socket = this.socket
            socket!!.close()
            socket.io().off()
            socket.off()
            for (subscription in subscriptions) {
                socket.off()
                subscription.off()
            }
            subscriptions.clear()
        }
        // Cleared even when no socket existed, which is what lets the guard in connect() pass next
        // time.
        socket = null
    }

}
