/*
 * Returns the notification view model scoped to the fragment, so repeated calls return the same
 * instance while that scope lives.
 */
package app.message.ui

import androidx.lifecycle.ViewModelProviders

import com.velrebex.client.message.model.NotificationViewModel
import com.velrebex.client.message.ui.MessageFragment

class NotificationViewModelFactory (
    private val fragment: MessageFragment
):()-> NotificationViewModel{
    override fun invoke(): NotificationViewModel {
        return ViewModelProviders.of(fragment).get(NotificationViewModel::class.java)
    }

}
