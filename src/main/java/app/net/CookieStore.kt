package app.net

import app.network.GsonHolder
import app.session.CachedUserLoader
import app.session.UserSession
import app.settings.pref.PrefKey
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity
import common.util.logRequest
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.min
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Stores cookies in the COOKIES preference as JSON entries joined by '|'.
 */
class CookieStore : CookieJar {

    /**
     * Incoming cookies are merged and saved, and their earliest expiry is persisted.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        logRequest("")

        saveCookies(cookies, true)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        logRequest(url)

        // Requests whose encoded path ends with "login" always get an empty list.
        url.encodedPath().takeIf { it.endsWith("login") }?.let {
            return arrayListOf() // do not carry cookies on login requests
        }

        return loadCookies()
    }

    companion object {

        /**
         * A later entry with the same name replaces an earlier one, so incoming cookies override
         * stored ones. Entries with a null name are dropped.
         */
        fun saveCookies(cookies: List<Cookie>, persist: Boolean) {
            val cookiesHeader: String? = readPref<String>(PrefKey.COOKIES)
            val store = mutableListOf<Cookie>()

            // get min expires
            var expires = Long.MAX_VALUE
            // For example, expiresAt values of 500 and 300 give 300. Empty input leaves expires at
            // Long.MAX_VALUE.
            cookies.forEach { cookie ->
                expires = min(cookie.expiresAt(), expires)
            }

            // merge cookies
            cookiesHeader?.let { header ->
                store.addAll(parseCookies(header))
            }

            // These are added after the stored cookies so that they win in tbl below.
            store.addAll(cookies)

            // remove repeated
            val tbl = hashMapOf<String, Cookie>()
            store.forEach {
                if (it.name() == null) return@forEach
                tbl[it.name()] = it
            }

            // save to preferences
            if (persist) PrefKey.EXPIRE.put(expires)
            // Only persist=true updates EXPIRE. The socket path passes false, so the previous
            // expiry stays.
            PrefKey.COOKIES.put(tbl.values.joinToString("|", transform = GsonSerializer))
        }

        /**
         * Returns an empty list when not logged in or when a password re-login fails. Otherwise it
         * returns the stored cookies, with any "uid" cookie replaced by one holding the current
         * user id at index 0.
         */
        fun loadCookies(): MutableList<Cookie> {
            val cookies = mutableListOf<Cookie>()

            // should not carry cookies if not logged in
            if (!UserSession.isLoggedIn()) return cookies

            // check if cookie has expired
            val expires: Long = readPref<Long>(PrefKey.EXPIRE)!!
            // Once expired, it logs in again synchronously with the stored credentials. The !!
            // reads throw if a preference is absent.
            if (expires <= System.currentTimeMillis()) {
                when (UserSession.LoginType.valueOf(readPref<String>(PrefKey.LOGIN_TYPE)!!)) {
                    UserSession.LoginType.PASSWORD -> {
                        val phone = readPref<String>(PrefKey.USER_PHONE)!!
                        val password = readPref<String>(PrefKey.USER_PASSWORD)!!

                        // This is a blocking call that runs on the thread asking for cookies.
                        val loadResp = UserApi.login(pwd = password, phone = phone, pwdOrCode = "pwd").materialize().blockingGet()

                        loadResp.error?.let {
                            UserSession.logout()

                            return cookies // return empty cookies
                        }
                    }
                    UserSession.LoginType.CODE -> {
                        // A code can't be sent again silently: the user logs in again.
                        UserSession.logout()
                        AndroidSchedulers.mainThread().scheduleDirect {
                            val context = MyApplication.INSTANCE
                            context.toast(R.string.login_expired)
                            context.startActivity(LoginActivity.createIntent(context))
                        }
                        return cookies
                    }
                }
            }

            // try load cookie; a logout may have cleared them since the check above
            return (readPref<String>(PrefKey.COOKIES) ?: return cookies)
                    .split("|")
                    .map { GsonHolder.gson.fromJson(it, Cookie::class.java) }
                    .toMutableList()
                    .apply {
                        // remove cookie
                        removeAll(UidCookieFilter)

                        // add to header -- uid cookie
                        add(
                                0,
                                Cookie.Builder()
                                        .apply {
                                            // domain() throws for an invalid host.
                                            domain("app.example")

                                            // key is the constant "uid", so this check passes.
                                            if (key.trim() != key) throw IllegalArgumentException("name is not trimmed")
                                            name(key)
                                            // Falls back to CachedUserLoader when UserSession
                                            // holds no user.
                                            val value = (UserSession.currentUser ?: CachedUserLoader.invoke()).id.toString()
                                            if (value.trim() != value) throw IllegalArgumentException("value is not trimmed")
                                            this.value(value)
                                        }.build()
                        )
                    }
        }

        /**
         * Reads the same '|'-joined JSON format that saveCookies writes.
         */
        fun parseCookies(json: String): List<Cookie> =
                json.split("|")
                        .map { GsonHolder.gson.fromJson(it, Cookie::class.java) }

        // reads a preference, loading it from shared preferences when not cached yet
        private inline fun <reified T : Any> readPref(pref: PrefKey): T? {
            // The raw string is cached in pref.value on first read, so later reads skip shared
            // preferences.
            if (pref.value == null) {
                pref.value = pref.sharedPrefs?.getString(pref.name, pref.defaultValue)
            }
            val value = pref.value ?: return null
            // Only String, Long, Int and Float are supported. A value that fails to parse throws
            // NumberFormatException.
            return when (T::class) {
                String::class -> value as T
                Long::class -> value.toLong() as T
                Int::class -> value.toInt() as T
                Float::class -> value.toFloat() as T
                else -> throw IllegalArgumentException("Unknown type: ${T::class}")
            }
        }

        const val key = "uid"
    }
}
