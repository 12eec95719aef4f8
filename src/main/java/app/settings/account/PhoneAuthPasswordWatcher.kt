/*
 * Text watcher for the phone-auth password field. The before-change and during-change callbacks do
 * nothing, so all of its work happens after an edit has been applied.
 */
package app.settings.account

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.settings.ui.PhoneAuthActivity

class PhoneAuthPasswordWatcher(private val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        activity.setMenuButtonState(2, false)
        // Clearing the error removes any error text left on passwordLayout as soon as the user
        // edits the password.
        activity.findViewById<TextInputLayout>(R.id.passwordLayout).error = null
    }
}
