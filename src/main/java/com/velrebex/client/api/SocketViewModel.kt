package com.velrebex.client.api

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.event.RxBus
import app.client.core.SessionEvent
import app.session.UserSession
import app.net.ConsultHandler
import app.net.CookieHeaderHandler
import app.net.NotificationHandler
import app.net.SetCookieHandler
import app.net.TransportListener
import app.client.core.socket.getApiRoot
import app.common.util.ext.Logger
import c.a.d.g_2
import c.b.b.E
import c.b.b.I
import c.b.b.J
import c.b.b.b_2
import c.b.d.a.K
import c.b.g.c_2

class SocketViewModel(application: Application) : AndroidViewModel(application), g_2<SessionEvent> {
    companion object {
        /**
         * Kept in the companion, so the flag is shared by every instance for the life of the
         * process. Only the first connect made anywhere uses the unchanged default options.
         */
        private var firstConnect = true
    }

    private var socket: J? = null
    internal val subscriptions = HashSet<K>()

    init {
        RxBus.subscribe(SessionEvent::class.java, this)
    }

    private val notificationHandler: (Array<Any>) -> Unit = NotificationHandler
    private val consultHandler: (Array<Any>) -> Unit = ConsultHandler
    internal val errorHandler: (Array<Any>) -> Unit = CookieHeaderHandler
    internal val closeHandler: (Array<Any>) -> Unit = SetCookieHandler
    private val transportHandler: (Array<Any>) -> Unit = TransportListener(this)

    override fun onCleared() {
        RxBus.unsubscribe(this)
        close()
    }

    /**
     * Every session event re-checks login state. Logging in connects, which does nothing if a
     * socket already exists. Logging out closes.
     */
    override fun accept(t: SessionEvent?) {
        Logger.debug(UserSession.isLoggedIn().toString())
        if (UserSession.isLoggedIn()) {
            connect()
        } else {
            close()
        }
    }

    fun connect() {
        // A second call while a socket is held, or a call while logged out, only logs. Repeated
        // session events therefore never open two sockets.
        if (socket == null && UserSession.isLoggedIn()) {
            val options = b_2.a_2()
            if (!firstConnect) {
                options.w = true
                options.q = false
            }
            Logger.debug(firstConnect.toString())
            // Cleared before the socket is built. If building throws, later attempts still use the
            // changed options.
            firstConnect = false
            val socket = b_2.a(getApiRoot(), options)
            socket.h.b("transport", transportHandler)
            socket.b("consult", consultHandler)
            socket.b("notification", notificationHandler)
            c_2.a(E(socket))
            // Assigned only after all handlers are registered. Until then the field stays null,
            // and close() skips teardown.
            this.socket = socket
        } else {
            Logger.info("pass setup")
        }
    }

    fun close() {
        if (this.socket != null) {
            Logger.debug("socket close")
            val socket = this.socket
            c_2.a(I(socket!!))
            socket.h.a.clear()
            socket.a.clear()
            for (subscription in subscriptions) {
                socket.a.clear()
                subscription.a()
            }
            subscriptions.clear()
        }
        // Reset outside the check, so close() can be called repeatedly. The next connect() builds
        // a fresh socket.
        socket = null
    }

}
