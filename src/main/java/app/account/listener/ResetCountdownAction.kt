/*
 * Ends the login screen's code countdown: clears the counting-down flag first, so the following
 * layout refresh sees it cleared.
 */
package app.account.listener

import com.velrebex.client.account.ui.LoginActivity

class ResetCountdownAction(private val listener: SendCodeClickListener) : () -> Unit {
    override fun invoke() {
        with(listener.activity) {
            LoginActivity.setCountingDown(this, false)
            LoginActivity.refreshLayout(this)
        }
    }
}
