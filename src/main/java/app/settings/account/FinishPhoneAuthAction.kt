/*
 * Callback that closes the given phone-auth activity by calling finish when invoked.
 */
package app.settings.account

import com.velrebex.client.settings.ui.PhoneAuthActivity

class FinishPhoneAuthAction(private val activity: PhoneAuthActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.finish()
    }
}
