package app.net

import g.p

/**
 * Predicate used by removeAll in loadCookies; it matches cookies whose e equals "uid".
 */
object UidCookieFilter : Function1<p, Boolean> {

    override fun invoke(cookie: p) = cookie.e == "uid"
}
