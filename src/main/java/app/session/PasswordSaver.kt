/*
 * On login success, stores the given password in preferences; the emitted user is not read.
 */
package app.session

import app.settings.pref.PrefKey
import com.velrebex.client.model.User
import io.reactivex.functions.Consumer

class PasswordSaver(val password: String) : Consumer<User> {
    override fun accept(t: User?) {
        PrefKey.USER_PASSWORD.put(password)
    }
}
