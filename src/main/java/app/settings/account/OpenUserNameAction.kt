/*
 * Opens UserNameActivity from PersonalActivity, using the intent that
 * UserNameActivity.createIntent builds.
 */
package app.settings.account

import com.velrebex.client.settings.ui.PersonalActivity
import com.velrebex.client.settings.ui.UserNameActivity

internal class OpenUserNameAction(
    private val activity: PersonalActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(UserNameActivity.createIntent(activity))
    }
}
