/*
 * Shows the phone binding form: the toolbar cancel and finish buttons call the reload and submit
 * actions, and the get-code button goes to PhoneCodeClickListener. Edits to the phone or code
 * input clear the field errors and reset menu button state 2.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.settings.account.PhoneCodeClickListener
import app.settings.account.ReloadChangePhoneAction
import app.settings.account.SubmitBindPhoneAction
import com.velrebex.client.R
import kotlinx.android.synthetic.main.activity_change_phone.*

class ChangePhoneActivity :
        com.velrebex.client.main.ui.ToolBarActivity(), TextWatcher {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        setToolbar(toolbar, showBack = false)
        setTitle(getString(R.string.settings_bind_phone))
        setMenuButton(getString(R.string.cancel), true, ReloadChangePhoneAction(this))
        setMenuButton(getString(R.string.finish), false, SubmitBindPhoneAction(this))

        getCodeButton.setOnClickListener(PhoneCodeClickListener(this))

        phoneInput.addTextChangedListener(this)
        codeInput.addTextChangedListener(this)
    }

    // Both inputs share this watcher, so any edit clears both errors, whichever field they
    // belonged to.
    override fun afterTextChanged(s: Editable?) {
        phoneLayout.error = null
        codeLayout.error = null
        setMenuButtonState(2, false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Supplies the base class with the please-check-input string as this screen's error message.
    override fun getErrorMessage(): String? = getString(R.string.msg_please_check_input)
    companion object {
        fun createIntent(context: Context) =
                Intent(context, ChangePhoneActivity::class.java)
    }
}
