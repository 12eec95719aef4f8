/*
 * Whenever the watched compound button is toggled, asks LogonActivity.refreshLogonButton to update
 * the logon button, ignoring the new checked value.
 */
package app.account.listener

import android.widget.CompoundButton
import com.velrebex.client.account.ui.LogonActivity

class AgreementCheckedListener(val activity: LogonActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        LogonActivity.refreshLogonButton(activity)
    }
}
