/*
 * Callback that closes the given user-name activity by calling finish when invoked.
 */
package app.settings.account

import com.velrebex.client.settings.ui.UserNameActivity

class FinishUserNameAction(private val activity: UserNameActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.finish()
    }
}
