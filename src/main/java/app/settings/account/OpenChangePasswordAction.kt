/*
 * Callback run from the account-management screen that starts ChangePasswordActivity with the
 * Intent from its createIntent factory.
 */
package app.settings.account

import com.velrebex.client.settings.ui.AccountManageActivity
import com.velrebex.client.settings.ui.ChangePasswordActivity

class OpenChangePasswordAction(private val activity: AccountManageActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(ChangePasswordActivity.createIntent(activity))
    }
}
