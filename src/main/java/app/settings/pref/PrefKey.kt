package app.settings.pref

import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.session.UserSession
import com.velrebex.client.MyApplication

/**
 * Preference keys with their default values.
 *
 * Values are written as strings to the default {@link SharedPreferences}.
 */
enum class PrefKey {

    /** Phone number (no default). */
    USER_PHONE,

    /** Password (default empty). */
    USER_PASSWORD(""),

    /** User entity (no default). */
    USER_ENTITY,

    /** Expiry (default "0"). */
    EXPIRE("0"),

    /** Cookies (no default). */
    COOKIES,

    /** Login type (default PASSWORD). */
    LOGIN_TYPE(UserSession.LoginType.PASSWORD.name),

    /** Last update query (default "0"). */
    UPDATE_LAST_QUERY("0"),
    ;

    /**
     * Set only at construction; put and clear never change it.
     */
    var defaultValue: String? = null
    /**
     * Holds the last string written through put or clear on this constant; it is not read back
     * from storage.
     */
    var value: String? = null

    constructor(defaultValue: String? = null) {
        this.defaultValue = defaultValue
    }

    /** Clears the stored value back to null. */
    fun clear() {
        // putString with a null value removes the key from storage, and the cached value becomes
        // null.
        put<String>(null)
    }

    val sharedPrefs: SharedPreferences? get() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.INSTANCE)
    }

    /** Stores the value's string form, or null, under this key's name. */
    fun <T> put(value: T?) {
        // The cached value changes even when preferences are unavailable; apply() writes
        // asynchronously afterwards.
        this.value = value?.toString()
        val pref = sharedPrefs
        // The constant's name is the storage key, so renaming a constant leaves its stored value
        // behind.
        pref?.edit()?.putString(name, this.value)?.apply()
    }

}
