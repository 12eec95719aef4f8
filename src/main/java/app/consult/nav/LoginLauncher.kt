/*
 * Action that shows a login alert toast, then opens the login screen from the given context.
 */
package app.consult.nav

import android.content.Context
import common.util.toast
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity

object LoginLauncher: (Context) -> Unit {
    override fun invoke(context: Context) {
        context.toast(R.string.consult_login_alert)
        context.startActivity(LoginActivity.createIntent(context))
    }
}
