/*
 * Callback that starts LawyerAuthActivity from the settings screen, taking its Intent from
 * LawyerAuthActivity.createIntent.
 */
package app.settings.account

import com.velrebex.client.settings.ui.LawyerAuthActivity
import com.velrebex.client.settings.ui.SettingsActivity

class OpenLawyerAuthAction(private val activity: SettingsActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(LawyerAuthActivity.createIntent(activity))
    }
}
