/*
 * Callback that hands control to ChangePhoneActivity.finishIfNoError whenever it is invoked.
 */
package app.settings.account

import com.velrebex.client.settings.ui.ChangePhoneActivity

class ReloadChangePhoneAction(private val activity: ChangePhoneActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.finishIfNoError()
    }
}
