package app.account.listener

import b.b.a.a.h_2

class SendCodeErrorToast(private val listener: SendCodeClickListener) : () -> Unit {
    override fun invoke() {
        // toast with the default duration
        h_2.a(listener.activity, 2131820669, 0, 2)
    }
}
