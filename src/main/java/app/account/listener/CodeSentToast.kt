package app.account.listener

import common.util.toast

class CodeSentToast(private val listener: SendCodeClickListener) : () -> Unit {
    override fun invoke() {
        // toast with the default duration
        listener.activity.toast(2131820669)
    }
}
