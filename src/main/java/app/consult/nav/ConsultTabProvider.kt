/*
 * Picks the consult tab's menu id from the session role, then maps that id to what opening the tab
 * does. Clients get an activity, lawyers and support staff get a fragment, and an unknown role
 * gets a login prompt action.
 */
package app.consult.nav

import app.consult.model.ParticipantRole
import app.navigation.ActionItem
import app.navigation.ActivityItem
import app.navigation.FragmentItem
import app.navigation.ItemProvider
import app.navigation.NavigationItem
import app.session.UserSession
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.ui.ConsultFragment

class ConsultTabProvider: ItemProvider<NavigationItem> {
    override fun getItemId(): Int =
        when (UserSession.role) {
            ParticipantRole.Client -> R.id.client_consult
            ParticipantRole.Lawyer, ParticipantRole.SupportStaff -> R.id.lawyer_consult
            ParticipantRole.Unknown -> R.id.no_role_consult
        }

    /**
     * Any id other than the three consult ids throws an IllegalStateException.
     */
    override fun getItem(itemId: Int): NavigationItem {
        return when (itemId) {
            R.id.client_consult -> ActivityItem(ChatActivity::class.java)
            R.id.lawyer_consult -> FragmentItem(ConsultFragment::class.java)
            R.id.no_role_consult -> ActionItem(LoginLauncher)
            else -> error("Unknown id: $itemId")
        }
    }
}
