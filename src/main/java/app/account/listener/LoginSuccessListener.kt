/*
 * Finishes the login activity as soon as a User arrives from a successful login.
 */
package app.account.listener

import com.velrebex.client.model.User

class LoginSuccessListener(private val listener: LoginClickListener) : (User) -> Unit {
    override fun invoke(user: User) {
        listener.activity.finish()
    }
}
