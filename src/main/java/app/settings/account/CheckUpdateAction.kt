/*
 * Starts an update check from the settings screen and registers its subscription through the
 * activity's addDisposable.
 */
package app.settings.account

import com.velrebex.client.settings.ui.SettingsActivity
import app.update.checkUpdate

class CheckUpdateAction(private val activity: SettingsActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        val subscription = checkUpdate(activity, true)

        activity.addDisposable(subscription)
    }
}
