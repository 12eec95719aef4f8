/*
 * Callback that starts PersonalActivity from the settings screen, taking its Intent from
 * PersonalActivity.createIntent.
 */
package app.settings.account

import com.velrebex.client.settings.ui.PersonalActivity
import com.velrebex.client.settings.ui.SettingsActivity

class OpenPersonalAction(private val activity: SettingsActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(PersonalActivity.createIntent(activity))
    }
}
