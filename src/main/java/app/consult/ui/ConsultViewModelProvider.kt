/*
 * Supplies the ConsultViewModel scoped to the chat activity, so repeated calls return the same
 * instance while the activity's ViewModel store lives.
 */
package app.consult.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.viewmodel.ConsultViewModel

class ConsultViewModelProvider(val activity: ChatActivity) : () -> ConsultViewModel {
    override fun invoke(): ConsultViewModel {
        return ViewModelProviders.of(activity).get(ConsultViewModel::class.java)
    }

}
