/*
 * Callback that starts PhoneAuthActivity from the account-management screen, using the Intent from
 * PhoneAuthActivity.createIntent.
 */
package app.settings.account

import com.velrebex.client.settings.ui.AccountManageActivity
import com.velrebex.client.settings.ui.PhoneAuthActivity

class OpenPhoneAuthAction(private val activity: AccountManageActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(PhoneAuthActivity.createIntent(activity))
    }
}
