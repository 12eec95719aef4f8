/*
 * Shows the account page with a change-password row and a list of phone and WeChat rows, built
 * through SettingsListHelper from SettingsModel entries that carry click actions. The user comes
 * from UserSession, or from CachedUserLoader when no session user is set, and bindUser rebuilds
 * both lists. The activity subscribes to user-change events on RxBus, rebinds on each one, and
 * unsubscribes in onDestroy.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event.RxBus
import app.event.UserChangedEvent as SessionEvent
import app.session.CachedUserLoader
import app.session.UserSession
import app.settings.pref.PrefKey
import app.settings.viewmodel.SettingsModel
import app.settings.account.OpenChangePasswordAction
import app.settings.account.OpenPhoneAuthAction
import app.settings.account.ShowAccountErrorAction
import app.imagepicker.LawyerSettings as SettingsListHelper
import com.velrebex.client.R
import com.velrebex.client.model.User
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_account_manage.*

class AccountManageActivity : AutoExitActivity(),
        Consumer<SessionEvent> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_manage)
        setToolbar(toolbar)
        setTitle(R.string.settings_account_title)
        val user : User = UserSession.currentUser ?:CachedUserLoader.invoke()
        bindUser(user)
        RxBus.subscribe(SessionEvent::class.java, this)

    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unsubscribe(this)
    }

    fun bindUser(user: User) {
        SettingsListHelper.setupSettingsList(passwordList, SettingsModel(
                getString(R.string.settings_change_password),
                onClick = OpenChangePasswordAction(this)
        ))

        SettingsListHelper.setupSettingsList(accountList, SettingsModel(
                getString(R.string.phone_num),
                value = PrefKey.USER_PHONE.let { key ->
                    // The cached value is filled from SharedPreferences on first access
                    if (key.value == null) {
                        // If the preferences object is null, the value stays null and the phone
                        // row gets no value.
                        key.value = key.sharedPrefs?.getString(key.name, key.defaultValue)
                    }
                    key.value?.let { raw ->
                        when (String::class) {
                            String::class -> raw
                            Long::class -> raw.toLong() as String
                            Int::class -> raw.toInt() as String
                            Float::class -> raw.toFloat() as String
                            else -> throw IllegalArgumentException("Unknown type: ${String::class}")
                        }
                    }
                },
                onClick = OpenPhoneAuthAction(this)
        ), SettingsModel(
                getString(R.string.wechat),
                onClick = ShowAccountErrorAction(this)
        ))
    }

    // This override replaces AutoExitActivity.accept. After a logout it calls finish() but does
    // not return, so the lists are still rebuilt, falling back to CachedUserLoader.
    override fun accept(t: SessionEvent) {
        if (!UserSession.isLoggedIn()) {
            finish()
        }
        val user : User = UserSession.currentUser ?:CachedUserLoader.invoke()
        bindUser(user)
    }

    companion object {
        fun createIntent(context: Context) =
                Intent(context, AccountManageActivity::class.java)
    }
}
