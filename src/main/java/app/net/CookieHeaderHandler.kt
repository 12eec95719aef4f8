/*
 * Sets the Cookie entry of the request-header map to CookieStore's cookies, one string per cookie.
 */
package app.net

import common.util.logInfo

/**
 * attach cookies to request headers
 */
class CookieHeaderHandler : Function1<Array<Any?>, Unit> {

    override fun invoke(args: Array<Any?>) {
        val headers = args[0] as MutableMap<String, List<String>>

        // Overwrites earlier Cookie values, and is an empty list when no user is logged in.
        headers[key] = CookieStore.loadCookies().map {
            logInfo(it.name())
            it.toString()
        }
        logInfo("request for header")
    }

    companion object {

        const val key: String = "Cookie"
    }
}
