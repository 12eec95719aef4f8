/*
 * Invite button handler: asks the view model to invite the chosen lawyer for the activity's
 * client, passing a callback that finishes the activity.
 */
package app.consult.ui

import android.content.DialogInterface
import com.velrebex.client.model.OnlineLawyer

class InviteLawyerClickListener(private val action: InviteLawyerDialogAction, private val lawyer: OnlineLawyer) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        action.activity.mViewModel.inviteLawyer(lawyer, action.activity.clientId) {
            action.activity.finish()
        }
    }
}
