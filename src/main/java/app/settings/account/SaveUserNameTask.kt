/*
 * RxJava Action that renames the session user, or the cached user if none is current, and stores
 * the user back.
 */
package app.settings.account

import app.session.CachedUserLoader
import app.session.UserSession
import io.reactivex.functions.Action

class SaveUserNameTask(private val name: String) : Action {
    override fun run() {
        val user = UserSession.currentUser ?: CachedUserLoader.invoke()

        user.name = name

        UserSession.setCurrentUser(user)
    }
}
