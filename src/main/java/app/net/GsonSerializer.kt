package app.net

import app.network.GsonUtil
import g.p

/**
 * Serves wherever a (p) -> String function is expected, returning GsonUtil's JSON for the
 * argument.
 */
object GsonSerializer : Function1<p, String> {
    override fun invoke(p1: p): String {
        val json = GsonUtil.INSTANCE.toJson(p1)
        return json
    }
}
