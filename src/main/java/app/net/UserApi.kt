/*
 * Wraps the ApiService user calls: each function gets a service for a ConverterType from
 * RetrofitProvider, fills in defaults, and subscribes on the io scheduler so the request leaves
 * the caller's thread.
 */
package app.net

import app.network.ConverterType
import com.velrebex.client.model.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object UserApi {

    fun sendSmsCode(phone: String, type: String = "login", yzm_LoginNeed: String = ""): Completable {
        // Reorders the arguments to the interface's phone, yzm, type order and drops the response,
        // so only completion or error remains.
        return RetrofitProvider.getService(ConverterType.RET_EMPTY).sendSmsCodeRaw(phone, yzm_LoginNeed, type).ignoreElement().subscribeOn(Schedulers.io())
    }

    fun login(pwd: String = "", phone: String, pwdOrCode: String, remember: String = "on", type: String = "phone", yzm: String = "", code: String = ""): Single<User> {
        return RetrofitProvider.getService(ConverterType.RET_DATA).loginRaw(pwd, phone, pwdOrCode, remember, type, yzm, code).subscribeOn(Schedulers.io())
    }

    fun sendVerifyCode(phone: String): Completable = sendSmsCode(phone, "register")

    /**
     * uid为空, 表示取我的详情
     */
    fun getUserDetail(uid: String = ""): Single<User> {
        // An empty uid gives an empty path segment; otherwise "/" is prefixed, e.g. "42" becomes
        // "/42".
        return RetrofitProvider.getService(ConverterType.RET_DATA).getUserById(
            if (uid.isEmpty()) "" else "/$uid"
        ).subscribeOn(Schedulers.io())
    }

}
