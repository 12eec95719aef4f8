/*
 * Builds a User from the JSON kept under the user-entity preference, and returns the empty user
 * when no JSON is stored.
 */
package app.session

import app.network.GsonHolder
import app.settings.pref.PrefKey
import com.velrebex.client.model.User

/**
 * 从SP加载用户信息对象
 */
object CachedUserLoader : () -> User {
    override fun invoke(): User {
        val key = PrefKey.USER_ENTITY
        // Reads shared preferences only while the key holds no in-memory value, then keeps the
        // result there for later calls.
        if (key.value == null) {
            key.value = key.sharedPrefs?.getString(key.name, key.defaultValue)
        }
        val json = key.value
        return if (json == null) User.EMPTY_USER else GsonHolder.gson.fromJson(json, User::class.java)
    }
}
