package app.net

import okhttp3.Cookie

/**
 * Predicate used by removeAll in loadCookies; it matches cookies whose name equals "uid".
 */
object UidCookieFilter : Function1<Cookie, Boolean> {

    override fun invoke(cookie: Cookie) = cookie.name() == "uid"
}
