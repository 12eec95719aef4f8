package app.account.listener

import b.b.a.a.h_2

/**
 * Same string resource as the login screen's SendCodeErrorToast.
 */
class RegisterSendCodeErrorToast(private val listener: RegisterSendCodeClickListener) : () -> Unit {
    override fun invoke() {
        // toast with the default duration
        h_2.a(listener.activity, 2131820669, 0, 2)
    }
}
