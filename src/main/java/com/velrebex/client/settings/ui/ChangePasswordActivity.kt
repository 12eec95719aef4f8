/*
 * Shows the password change form with cancel and finish toolbar buttons backed by action objects.
 * It watches the old, new and confirm inputs so that any edit resets the form's error state.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.settings.account.FinishChangePasswordAction
import app.settings.account.SubmitPasswordChangeAction
import com.velrebex.client.R
import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : AutoExitActivity(), TextWatcher {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        setToolbar(toolbar, showBack = false)
        setTitle(getString(R.string.title_change_password))
        setMenuButton(getString(R.string.cancel), true, FinishChangePasswordAction(this))
        setMenuButton(getString(R.string.finish), false, SubmitPasswordChangeAction(this))

        // One watcher serves all three fields, so afterTextChanged cannot tell which field changed
        // and clears every error.
        oldPwdInput.addTextChangedListener(this)
        newPwdInput.addTextChangedListener(this)
        confirmPwdInput.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Runs after each edit in any field; the other two callbacks are left empty because only the
    // finished text is acted on.
    override fun afterTextChanged(s: Editable?) {
        setMenuButtonState(2, false)
        oldPwdLayout.error = null
        newPwdLayout.error = null
        confirmPwdLayout.error = null
    }


    companion object {
        fun createIntent(context: Context) =
                Intent(context, ChangePasswordActivity::class.java)
    }
}
