/*
 * Shows the stored phone number and a password field for phone verification, with Cancel and Next
 * in the toolbar and no back arrow. The password watcher and both toolbar actions receive this
 * activity. The number comes from PrefKey.USER_PHONE, which is filled from shared preferences the
 * first time its cached value is null.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.settings.pref.PrefKey
import app.settings.account.FinishPhoneAuthAction
import app.settings.account.PhoneAuthPasswordWatcher
import app.settings.account.SubmitPhoneAuthAction
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import kotlinx.android.synthetic.main.activity_phone_auth.*

class PhoneAuthActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_auth)

        setToolbar(toolbar, showBack = false)
        setTitle(getString(R.string.settings_phone_auth))
        setMenuButton(getString(R.string.cancel), true, FinishPhoneAuthAction(this))
        setMenuButton(getString(R.string.next), false, SubmitPhoneAuthAction(this))

        passwordInput.addTextChangedListener(PhoneAuthPasswordWatcher(this))

        // Load the stored phone number from preferences on first access
        val phoneKey = PrefKey.USER_PHONE
        if (phoneKey.value == null) {
            // If sharedPrefs is null, the value stays null and that null goes into the format
            // string below.
            phoneKey.value = phoneKey.sharedPrefs?.getString(phoneKey.name, phoneKey.defaultValue)
        }
        currentPhoneText.text =
            getString(R.string.settings_auth_phone, phoneKey.value)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, PhoneAuthActivity::class.java)
    }
}
