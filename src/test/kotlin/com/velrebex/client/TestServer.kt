package com.velrebex.client

import app.session.UserSession
import com.velrebex.client.model.User
import stubs.server.StubServer

/**
 * One local replacement server for the whole test run; the app's base URL setting points at it.
 * The app keeps its session in static state, so each test starts logged out or logs in here.
 */
object TestServer {
    const val CLIENT = "13800000001"
    const val CLIENT_PASSWORD = "client123"
    const val LAWYER = "13900000001"
    const val LAWYER_PASSWORD = "lawyer123"
    const val STAFF = "13700000001"
    const val STAFF_PASSWORD = "staff123"

    private val server by lazy { StubServer.start(0) }

    /** Each Robolectric sandbox has its own copy of this object and server: the setting follows the one in use. */
    fun start(): StubServer = server.also {
        System.setProperty("app.api.base", it.apiBase())
        System.setProperty("app.file.base", it.apiBase())
    }

    /** Logs in through the app's own session code and waits for the user. */
    fun loginAs(phone: String, password: String): User {
        start()
        UserSession.logout()
        var user: User? = null
        var error: Throwable? = null
        UserSession.login(phone, password).subscribe({ user = it }, { error = it })
        Screens.waitFor { user != null || error != null }
        error?.let { throw it }
        return user!!
    }
}
