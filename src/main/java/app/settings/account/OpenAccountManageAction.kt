/*
 * Callback that opens the account-management screen from settings, using the Intent built by
 * AccountManageActivity.createIntent.
 */
package app.settings.account

import com.velrebex.client.settings.ui.AccountManageActivity
import com.velrebex.client.settings.ui.SettingsActivity

class OpenAccountManageAction(private val activity: SettingsActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(AccountManageActivity.createIntent(activity))
    }
}
