package app.net

import app.network.GsonHolder
import okhttp3.Cookie

/**
 * Serves wherever a (Cookie) -> String function is expected, returning Gson's JSON for the
 * argument.
 */
object GsonSerializer : Function1<Cookie, String> {
    override fun invoke(cookie: Cookie): String {
        return GsonHolder.gson.toJson(cookie)
    }
}
