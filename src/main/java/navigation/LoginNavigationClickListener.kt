package navigation

import android.content.Intent
import android.view.View
import com.velrebex.client.account.ui.BindPhoneActivity
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.account.ui.LogonActivity

/**
 * The login screen's navigation buttons: 0 switches between password and code login, 1 opens the
 * registration screen, 2 (WeChat) opens the bind-phone screen.
 */
class LoginNavigationClickListener(private val id: Int, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                LoginActivity.setPhoneMode(activity, !LoginActivity.isPhoneMode(activity))
                LoginActivity.refreshLayout(activity)
            }
            1 -> activity.startActivity(LogonActivity.createIntent(activity))
            2 -> activity.startActivity(Intent(activity, BindPhoneActivity::class.java))
        }
    }
}
