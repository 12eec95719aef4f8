/*
 * flatMap step after login that drops the login result and returns UserSession.fetchUser()
 * instead.
 */
package app.session

import com.velrebex.client.model.User
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ReloadUserFunction : Function<User, SingleSource<User>> {
    override fun apply(t: User): SingleSource<User> = UserSession.fetchUser()

}
