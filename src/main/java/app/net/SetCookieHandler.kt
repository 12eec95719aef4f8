package app.net

import common.util.logInfo
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * handle set-cookie response headers.
 */
class SetCookieHandler : Function1<Array<Any?>, Unit> {

    /**
     * Each Set-Cookie value is parsed against getApiRoot(), and values whose URL or cookie parse
     * returns null are skipped.
     */
    override fun invoke(args: Array<Any?>) {
        (args[0] as Map<String, List<String>>)
                .get(key)
                ?.let {
                    val cookies = mutableListOf<Cookie>()

                    it.forEachIndexed { i, _ ->
                        HttpUrl.parse(getApiRoot())?.let { url -> Cookie.parse(url, it[i]) }?.let { cookie -> cookies += cookie }
                    }

                    // Saved with persist=false, so COOKIES is merged but EXPIRE stays unchanged.
                    logInfo("receive cookie from socket")
                    // save cookies from response header
                    CookieStore.saveCookies(cookies, false)
                }
    }

    companion object {

        const val key: String = "Set-Cookie"
    }
}
