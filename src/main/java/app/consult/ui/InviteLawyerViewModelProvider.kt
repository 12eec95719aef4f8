/*
 * Supplies the InviteLawyerViewModel scoped to the invite activity, so repeated calls return the
 * same instance while the activity's ViewModel store lives.
 */
package app.consult.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.consult.ui.InviteLawyerActivity
import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel

class InviteLawyerViewModelProvider(private val activity: InviteLawyerActivity): ()-> InviteLawyerViewModel {
    override fun invoke(): InviteLawyerViewModel {
        return ViewModelProviders.of(activity).get(InviteLawyerViewModel::class.java)
    }

}
