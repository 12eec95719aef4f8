/*
 * Lets the user edit their display name. The field is filled from the session user, or from the
 * cached loader when the session has none, and its text is selected so typing replaces it. A text
 * watcher and two menu buttons are attached, and each gets this activity: cancel goes to
 * FinishUserNameAction and save goes to UserNameSubmitAction.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.session.CachedUserLoader
import app.session.UserSession
import app.settings.account.FinishUserNameAction
import app.settings.account.UserNameSubmitAction
import app.settings.account.UserNameTextWatcher
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity

class UserNameActivity : ToolBarActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, UserNameActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_name)
        // showTitle is false here, and the title is then set through setTitle.
        setToolbar(findViewById(R.id.toolbar), showTitle = false)
        setTitle(this.getString(R.string.nameTitle))
        val userNameEdit = findViewById<EditText>(R.id.userNameEdit)
        // Falls back to the cached loader when the session has no user.
        val user = UserSession.currentUser ?: CachedUserLoader.invoke()
        userNameEdit.setText(user.name)
        // Focusing and then selecting all makes the first keystroke overwrite the current name
        // instead of appending to it.
        userNameEdit.requestFocus()
        userNameEdit.selectAll()
        userNameEdit.addTextChangedListener(UserNameTextWatcher(this))
        setMenuButton(
            this.getString(R.string.cancel),
            true,
            FinishUserNameAction(this)
        )
        // Added after the cancel button, so it is the second menu button registered.
        setMenuButton(
            this.getString(R.string.save),
            false,
            UserNameSubmitAction(this)
        )
    }

}
