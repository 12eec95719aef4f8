/*
 * For an enabled lawyer, opens a confirmation dialog showing their name; Invite hands off to
 * InviteLawyerClickListener, Cancel only closes the dialog. Disabled lawyers are ignored. The
 * public activity field lets the listener reach the view model.
 */
package app.consult.ui

import androidx.appcompat.app.AlertDialog
import com.velrebex.client.R
import com.velrebex.client.consult.ui.InviteLawyerActivity
import com.velrebex.client.model.OnlineLawyer

class InviteLawyerDialogAction(val activity: InviteLawyerActivity) : (OnlineLawyer)-> Unit {

    override fun invoke(lawyer: OnlineLawyer) {
        if (lawyer.enable) {
            AlertDialog
                    .Builder(activity)
                    .setMessage(activity.getString(R.string.clientele_invite_message, lawyer.name))
                    .setPositiveButton(R.string.invite, InviteLawyerClickListener(this, lawyer))
                    .setNegativeButton(R.string.cancel, NoOpClickListener.instance)
                    .show()
        }
    }

}
