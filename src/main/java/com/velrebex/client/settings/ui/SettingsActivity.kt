/*
 * Builds the settings screen: after the layout is set, it wires the toolbar, title and logout
 * button, then passes the settings list view to LawyerSettings.setupSettingsList together with
 * five SettingsModel entries. Each entry pairs a string-resource title with an action object built
 * on this activity. Other screens open it through createIntent.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.imagepicker.LawyerSettings
import app.settings.account.LogoutClickListener
import app.settings.account.OpenAboutAction
import app.settings.account.OpenAccountManageAction
import app.settings.account.OpenLawyerAuthAction
import app.settings.account.OpenPersonalAction
import app.settings.account.CheckUpdateAction
import app.settings.viewmodel.SettingsModel
import com.velrebex.client.R

class SettingsActivity : AutoExitActivity() {

    companion object {
        /**
         * Static for Java callers; the intent only names this class and carries no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_settings)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setToolbar(toolbar)
        setTitle(R.string.settings)
        findViewById<Button>(R.id.logoutButton).setOnClickListener(LogoutClickListener)
        // Each SettingsModel receives its title already resolved through getString, so the list
        // receives ready text rather than resource ids.
        LawyerSettings.setupSettingsList(
            findViewById(R.id.settingsList),
            SettingsModel(getString(R.string.settings_personal_info), onClick = OpenPersonalAction(this)),
            SettingsModel(getString(R.string.settings_account_manager), onClick = OpenAccountManageAction(this)),
            SettingsModel(getString(R.string.settings_lawyer_auth), onClick = OpenLawyerAuthAction(this)),
            SettingsModel(getString(R.string.settings_about), onClick = OpenAboutAction(this)),
            SettingsModel(getString(R.string.settings_check_update), onClick = CheckUpdateAction(this))
        )
    }
}
