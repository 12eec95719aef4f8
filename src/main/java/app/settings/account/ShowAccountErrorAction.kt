/*
 * Callback that shows a toast on the account-management screen, using a fixed numeric argument.
 */
package app.settings.account

import com.velrebex.client.settings.ui.AccountManageActivity
import common.util.toast

class ShowAccountErrorAction(private val activity: AccountManageActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.toast(2131820710)
    }
}
