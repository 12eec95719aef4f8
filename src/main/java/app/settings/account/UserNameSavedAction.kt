/*
 * Shows a toast string resource, then finishes the activity held by the submit action.
 */
package app.settings.account

import common.util.toast

class UserNameSavedAction(private val action: UserNameSubmitAction) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        action.activity.toast(2131820773)
        action.activity.finish()
    }
}
