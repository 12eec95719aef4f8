package app.account.listener

import common.util.toast

/**
 * Same string resource as the login screen's CodeSentToast.
 */
class RegisterCodeSentToast(private val listener: RegisterSendCodeClickListener) : () -> Unit {
    override fun invoke() {
        // toast with the default duration
        listener.activity.toast(2131820669)
    }
}
