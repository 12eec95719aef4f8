/*
 * Runs on login success and stores the login type's name and the phone number in preferences; the
 * emitted user is ignored.
 */
package app.session

import app.settings.pref.PrefKey
import com.velrebex.client.model.User
import io.reactivex.functions.Consumer

class LoginStateSaver(private val loginType: UserSession.LoginType,
                      private val phone: String) : Consumer<User> {
    override fun accept(t: User?) {
        PrefKey.LOGIN_TYPE.put(loginType.name)
        PrefKey.USER_PHONE.put(phone)
    }
}
