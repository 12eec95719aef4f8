/*
 * User callback that ignores its argument; syncUser passes it as its success handler.
 */
package app.session

import com.velrebex.client.model.User

object NoOpUserAction : (User) -> Unit {
    override fun invoke(user: User) {

    }

}
