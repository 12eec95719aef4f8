package com.velrebex.client

import stubs.server.StubServer

/**
 * One local replacement server for the whole test run; the app's base URL setting points at it.
 */
object TestServer {
    private val server by lazy {
        StubServer.start(0).also { System.setProperty("app.api.base", it.apiBase()) }
    }

    fun start(): StubServer = server
}
