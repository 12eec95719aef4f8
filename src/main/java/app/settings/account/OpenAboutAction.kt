/*
 * Callback that opens AboutActivity from the given settings activity, using an explicit Intent
 * built here with no extras.
 */
package app.settings.account

import android.content.Intent
import com.velrebex.client.settings.ui.AboutActivity
import com.velrebex.client.settings.ui.SettingsActivity

class OpenAboutAction(private val activity: SettingsActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }
}
