package navigation

import android.view.View
import com.velrebex.client.R
import com.velrebex.client.account.ui.AgreementActivity
import com.velrebex.client.account.ui.LogonActivity

/**
 * The registration screen's navigation buttons: 0 goes back to login, 1 shows the user agreement,
 * 2 the payment agreement.
 */
class LogonNavigationClickListener(private val id: Int, private val activity: LogonActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> activity.finish()
            1 -> activity.startActivity(AgreementActivity.createIntent(activity, R.raw.agreement_user, R.string.agreement_user))
            2 -> activity.startActivity(AgreementActivity.createIntent(activity, R.raw.agreement_payment, R.string.agreement_payment))
        }
    }
}
