/*
 * Runs after registration and the follow-up login both succeed: it shows a toast from a string
 * resource, then finishes the logon activity.
 */
package app.account.listener

import android.app.Activity
import com.velrebex.client.model.User
import common.util.toast

class RegisterSuccessListener(private val listener: RegisterClickListener) : (User) -> Unit {
    override fun invoke(user: User) {
        val activity: Activity = listener.activity
        // toast with the default duration
        activity.toast(activity.getString(2131820684))
        activity.finish()
    }
}
