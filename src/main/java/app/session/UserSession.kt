/*
 * Holds the signed-in user in memory, with a JSON copy in preferences, and drives login, logout
 * and refreshes. A session counts as logged in when a non-empty phone number is stored. Login
 * saves credentials and then reloads the user through fetchUser. Its success and logout both go
 * through setCurrentUser, which keeps memory, preferences and the change event in step. loadUser
 * serves any user by id through the disk-cached fetcher.
 */
package app.session

import android.text.TextUtils
import androidx.annotation.CheckResult
import app.consult.model.ParticipantRole
import app.event.RxBus
import app.event.UserChangedEvent
import app.net.RetrofitProvider
import app.net.UserApi
import app.network.ConverterType
import app.network.GsonHolder
import app.settings.pref.PrefKey
import common.util.Logger
import com.velrebex.client.model.User
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object UserSession {
    /**
     * In-memory user; null until setCurrentUser runs with a user, and again after logout.
     */
    @JvmField
    var currentUser: User? = null

    // Falls back to the user stored in the preferences without caching it
    val user: User
        get() = currentUser ?: CachedUserLoader()

    /**
     * Checks run in order, so a lawyer with a staff code counts as support staff. A logged-out
     * session is Unknown even if a cached user exists.
     */
    val role: ParticipantRole
        get() = when {
            !isLoggedIn() -> ParticipantRole.Unknown
            user.staffCode != null -> ParticipantRole.SupportStaff
            user.isLawyer() -> ParticipantRole.Lawyer
            else -> ParticipantRole.Client
        }

    /**
     * Only the stored phone number decides this; the password and user entity are not checked.
     */
    fun isLoggedIn(): Boolean {
        val key = PrefKey.USER_PHONE
        if (key.value == null) {
            key.value = key.sharedPrefs?.getString(key.name, key.defaultValue)
        }
        return !TextUtils.isEmpty(key.value)
    }

    /**
     * Clears cookies, password, phone and user entity. It does not clear the login type. The null
     * user still fires a change event.
     */
    fun logout() {
        Logger.debug("")
        PrefKey.COOKIES.clear()
        PrefKey.USER_PASSWORD.clear()
        PrefKey.USER_PHONE.clear()
        PrefKey.USER_ENTITY.clear()
        setCurrentUser(null)
    }

    /**
     * Fire-and-forget refresh whose result is stored by fetchUser's success hook; errors reach no
     * handler here.
     */
    fun syncUser() {
        if (!isLoggedIn()) return
        fetchUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = NoOpUserAction)
    }

    /**
     * The login check throws right away on the calling thread, not inside the Single, so callers
     * must check isLoggedIn first.
     */
    @CheckResult
    fun fetchUser(): Single<User> {
        if (!isLoggedIn()) throw IllegalStateException("No login!")
        // Both requests must succeed; the zip then merges basic info with detail, and the result
        // replaces the current user.
        return Single.zip(
            RetrofitProvider.getService(ConverterType.RET_DATA).getMyUserInfo()
                .subscribeOn(Schedulers.io()),
            UserApi.getUserDetail(),
            UserMerger
        )
            .doOnSuccess(UserSessionUpdater)
    }

    /**
     * Preferences are written before memory is updated, so role and any UserChangedEvent listener
     * already see the new user.
     */
    fun setCurrentUser(user: User?) {
        PrefKey.USER_ENTITY.put(user?.let { GsonHolder.gson.toJson(it) })
        currentUser = user
        Logger.error("identity: $role")
        RxBus.post(UserChangedEvent())
    }

    /**
     * For PASSWORD the matching pwd must be non-null, and for CODE the code must be non-null; the
     * empty-string defaults pass the null assertion.
     */
    fun login(
        phone: String,
        pwd: String? = "",
        code: String? = "",
        loginType: LoginType = LoginType.PASSWORD
    ): Single<User> {
        Logger.info("phone=$phone")
        // Only the password flow stores the credential it used; a login by code saves no code.
        val login: Single<User> = when (loginType) {
            LoginType.PASSWORD -> UserApi.login(pwdOrCode = "pwd", phone = phone, pwd = pwd!!)
                .doOnSuccess(PasswordSaver(pwd))
            LoginType.CODE -> UserApi.login(pwdOrCode = "code", phone = phone, code = code!!)
        }
        // Login type and phone are saved before the reload, because fetchUser throws unless a
        // phone is stored.
        return login
            .doOnSuccess(LoginStateSaver(loginType, phone))
            .flatMap(ReloadUserFunction)
    }

    /** Checks the password by logging in again with it. */
    fun verifyPassword(phone: String, password: String): Single<User> = login(phone, password)

    /**
     * Subscribing on io keeps the blocking disk and network work in UserCacheFetcher off the
     * caller's thread.
     */
    fun loadUser(uid: String, forceRefresh: Boolean = false): Single<User> {
        return Single.create(UserCacheFetcher(uid, forceRefresh))
            .subscribeOn(Schedulers.io())
    }

    enum class LoginType { PASSWORD, CODE }
}
