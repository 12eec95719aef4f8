/*
 * Success hook in fetchUser that makes each fetched user the current user.
 */
package app.session

import com.velrebex.client.model.User
import io.reactivex.functions.Consumer

object UserSessionUpdater : Consumer<User> {
    override fun accept(it: User?) {
        UserSession.setCurrentUser(it)
    }
}
