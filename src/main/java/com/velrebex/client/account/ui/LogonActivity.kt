/*
 * Runs a registration screen with phone, code, password and confirm inputs, an agreement checkbox
 * and links to other screens. The logon button's enabled state follows the checkbox through
 * updateLogonButton. That method runs at the end of onCreate and whenever refreshLogonButton is
 * called. isInputValid chains four InputValidator checks and is exposed as isFormValid for outside
 * listeners. Unlike the login screen, text edits here only clear errors and never change the
 * layout.
 */
package com.velrebex.client.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox

import androidx.appcompat.widget.Toolbar

import app.account.listener.AgreementCheckedListener
import app.account.listener.RegisterClickListener
import app.account.listener.RegisterSendCodeClickListener
import app.session.InputValidator

import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.widget.HonsenEditText

import navigation.LogonNavigationClickListener

class LogonActivity : ToolBarActivity(), TextWatcher {
    /**
     * Reads the checkbox state fresh each time, so it stays correct whoever triggers it.
     */
    fun updateLogonButton() {
        InputValidator.setButtonEnabled(
            findViewById<CheckBox>(R.id.agreeCheckBox).isChecked,
            findViewById(R.id.logonButton)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logon)
        // Setup layout
        setToolbar(findViewById<Toolbar>(R.id.toolbar), false)
        // Setup listeners
        // One watcher serves all four inputs, so any edit clears every field's error.
        findViewById<HonsenEditText>(R.id.phoneInput).addTextChangedListener(this)
        findViewById<HonsenEditText>(R.id.codeInput).addTextChangedListener(this)
        findViewById<HonsenEditText>(R.id.passwordInput).addTextChangedListener(this)
        findViewById<HonsenEditText>(R.id.passwordConfirmInput).addTextChangedListener(this)
        // The click listeners receive this activity and reach its state through the companion
        // helpers.
        findViewById<Button>(R.id.getCodeButton).setOnClickListener(RegisterSendCodeClickListener(this))
        findViewById<Button>(R.id.logonTologinButton).setOnClickListener(
            LogonNavigationClickListener(0, this)
        )
        findViewById<Button>(R.id.logonButton).setOnClickListener(RegisterClickListener(this))
        // The checkbox listener gets this activity, so it can call refreshLogonButton when the box
        // toggles.
        findViewById<CheckBox>(R.id.agreeCheckBox)
            .setOnCheckedChangeListener(AgreementCheckedListener(this))
        // Codes 1 and 2 distinguish the two agreement buttons within the shared
        // LogonNavigationClickListener, and 0 the login link.
        findViewById<Button>(R.id.agreeUserButton).setOnClickListener(
            LogonNavigationClickListener(1, this)
        )
        findViewById<Button>(R.id.agreePaymentButton).setOnClickListener(
            LogonNavigationClickListener(2, this)
        )
        // After setOnClickListener, which makes the button clickable again.
        updateLogonButton()
    }

    /**
     * Left empty; only afterTextChanged does work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        findViewById<TextInputLayout>(R.id.phoneLayout).error = null
        findViewById<TextInputLayout>(R.id.codeLayout).error = null
        findViewById<TextInputLayout>(R.id.passwordLayout).error = null
        findViewById<TextInputLayout>(R.id.passwordConfirmLayout).error = null
    }

    /**
     * Checks run in order and stop at the first failure; for example, a blank code skips both
     * password checks. checkConfirmMatches compares the confirm input against passwordInput.
     */
    fun isInputValid(): Boolean {
        return InputValidator.checkPhoneNumber(
            findViewById(R.id.phoneLayout),
            findViewById(R.id.phoneInput)
        ) &&
                InputValidator.checkNotBlank(
                    findViewById(R.id.codeInput)
                ) &&
                InputValidator.checkPasswordLength(
                    findViewById(R.id.passwordLayout),
                    findViewById(R.id.passwordInput)
                ) &&
                InputValidator.checkConfirmMatches(
                    findViewById<TextInputLayout>(R.id.passwordConfirmLayout),
                    findViewById(R.id.passwordConfirmInput),
                    findViewById(R.id.passwordInput)
                )
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Unlike LoginActivity's intent, no NEW_TASK flag is added, so callers must start it
            // from an Activity Context.
            return Intent(context, LogonActivity::class.java)
        }

        @JvmStatic
        fun isFormValid(activity: LogonActivity) =
            activity.isInputValid()

        @JvmStatic
        fun refreshLogonButton(activity: LogonActivity) {
            activity.updateLogonButton()
        }

    }
}
