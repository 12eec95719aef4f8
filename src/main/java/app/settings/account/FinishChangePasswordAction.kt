/*
 * Callback that closes the given change-password activity by calling finish when invoked.
 */
package app.settings.account

import com.velrebex.client.settings.ui.ChangePasswordActivity

class FinishChangePasswordAction(private val activity: ChangePasswordActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.finish()
    }
}
