/*
 * Opens AgreementActivity from the about screen, with the raw text and title resources chosen by
 * the id given at construction.
 */
package app.settings.ui

import android.view.View
import com.velrebex.client.R
import com.velrebex.client.account.ui.AgreementActivity
import com.velrebex.client.settings.ui.AboutActivity

/**
 * 0 shows the user agreement, 1 the payment agreement.
 */
class AboutClickListener(private val id: Int, private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any id other than 0 or 1 makes the click do nothing.
        when (id) {
            0 -> activity.startActivity(AgreementActivity.createIntent(activity, R.raw.agreement_user, R.string.agreement_user))
            1 -> activity.startActivity(AgreementActivity.createIntent(activity, R.raw.agreement_payment, R.string.agreement_payment))
        }
    }
}
