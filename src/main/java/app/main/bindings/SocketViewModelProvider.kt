/*
 * Gets the SocketViewModel scoped to the main activity, so repeated calls for the same activity
 * return the same instance.
 */
package app.main.bindings

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.api.SocketViewModel
import com.velrebex.client.main.ui.MainActivity

class SocketViewModelProvider(
        private val mainActivity:MainActivity):()->SocketViewModel {
    override fun invoke(): SocketViewModel = ViewModelProviders.of(mainActivity).get(SocketViewModel::class.java)

}
