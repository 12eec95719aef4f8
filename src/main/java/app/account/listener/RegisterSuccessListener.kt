package app.account.listener

import android.app.Activity
import com.velrebex.client.model.User
import b.b.a.a.h_2

/**
 * Ignores the user, shows a string resource, then closes the registration screen.
 */
class RegisterSuccessListener(private val listener: RegisterClickListener) : (User) -> Unit {
    override fun invoke(user: User) {
        val activity: Activity = listener.activity
        // toast with the default duration
        h_2.a(activity, activity.getString(2131820684), 0, 2)
        activity.finish()
    }
}
