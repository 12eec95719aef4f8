/*
 * Shared singleton click listener: every click ends the session through UserSession.logout.
 */
package app.settings.account

import android.view.View
import app.session.UserSession

object LogoutClickListener : View.OnClickListener {
    override fun onClick(view: View) = UserSession.logout()
}
