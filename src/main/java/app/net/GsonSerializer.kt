package app.net

import app.network.GsonHolder
import okhttp3.Cookie

/**
 * Serves wherever a (Cookie) -> String function is expected, returning Gson's JSON for the
 * argument.
 */
object GsonSerializer : Function1<Cookie, String> {
    override fun invoke(p1: Cookie): String {
        val json = GsonHolder.gson.toJson(p1)
        return json
    }
}
