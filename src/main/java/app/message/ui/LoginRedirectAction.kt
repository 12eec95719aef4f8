/*
 * Login callback that opens the login screen; it does nothing while the fragment has no context.
 */
package app.message.ui

import com.velrebex.client.account.ui.LoginActivity

class LoginRedirectAction(
        private val factory: MessageAdapterFactory
):()->Unit {
    override fun invoke() {

        factory.fragment.context?.let {
            factory.fragment.startActivity(
                    LoginActivity.createIntent(it)
            )
        }
    }

}
