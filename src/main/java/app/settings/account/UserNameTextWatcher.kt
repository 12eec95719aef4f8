/*
 * Text watcher for the user-name field. The before-change and during-change callbacks do nothing,
 * and after each edit afterTextChanged passes 2 and false to the activity's setMenuButtonState.
 */
package app.settings.account

import android.text.Editable
import android.text.TextWatcher
import com.velrebex.client.settings.ui.UserNameActivity

class UserNameTextWatcher(private val activity: UserNameActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        activity.setMenuButtonState(2, false)
    }
}
