/*
 * Runs a login screen that switches between a password form and a verification-code form.
 * updateLayout derives every widget's visibility from two private flags, phoneMode and
 * countingDown. It runs at startup, after each text edit, and whenever refreshLayout is called.
 * Click listeners from other classes receive this activity and use the companion's static helpers
 * to read or change those flags and to refresh. In onCreate the screen subscribes to
 * UserChangedEvent on RxBus and unsubscribes in onDestroy, and it finishes once UserSession
 * reports a login.
 */
package com.velrebex.client.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.event.UserChangedEvent as AccountEvent
import app.event.RxBus
import app.account.listener.LoginClickListener
import app.account.listener.SendCodeClickListener
import app.session.InputValidator
import app.session.UserSession

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.widget.HonsenEditText

import io.reactivex.functions.Consumer

import navigation.LoginNavigationClickListener

class LoginActivity : ToolBarActivity(), TextWatcher, Consumer<AccountEvent> {
    /**
     * Starts true, so the first layout shows the password field and hides the code row; only
     * setPhoneMode changes it.
     */
    private var phoneMode = true
    /**
     * Only read when phoneMode is false, where it picks between getCodeButton and countDownText.
     */
    private var countingDown: Boolean = false

    /**
     * Sets visibility purely from the two flags, so calling it repeatedly is harmless. Example:
     * phoneMode false and countingDown true shows the divider, countDownText and code field, and
     * hides getCodeButton and the password field.
     */
    fun updateLayout() {
        if (phoneMode) {

            findViewById<View>(R.id.codeDivider).visibility = View.GONE
            // INVISIBLE keeps the view's space in the layout, unlike GONE on the divider.
            findViewById<Button>(R.id.getCodeButton).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.countDownText).visibility = View.INVISIBLE

            findViewById<TextInputLayout>(R.id.codeLayout).visibility = View.INVISIBLE
            findViewById<TextInputLayout>(R.id.passwordLayout).visibility = View.VISIBLE

            findViewById<Button>(R.id.toggleMethodButton).setText(2131820670)
        } else {
            findViewById<View>(R.id.codeDivider).visibility = View.VISIBLE

            if (!countingDown) {
                findViewById<Button>(R.id.getCodeButton).visibility = View.VISIBLE
                findViewById<TextView>(R.id.countDownText).visibility = View.INVISIBLE
            } else {
                findViewById<Button>(R.id.getCodeButton).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.countDownText).visibility = View.VISIBLE
            }

            findViewById<TextInputLayout>(R.id.codeLayout).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.passwordLayout).visibility = View.INVISIBLE

            findViewById<Button>(R.id.toggleMethodButton).setText(2131820676)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setToolbar(findViewById<Toolbar>(R.id.toolbar), false)
        // Runs before any listener is attached, so the initial widgets match phoneMode = true.
        updateLayout()
        // Setup listeners
        findViewById<Button>(R.id.toggleMethodButton).setOnClickListener(
            LoginNavigationClickListener(0, this)
        )
        findViewById<Button>(R.id.loginToLogonButton).setOnClickListener(
            LoginNavigationClickListener(1, this)
        )
        findViewById<Button>(R.id.loginButton).setOnClickListener(LoginClickListener(this))
        findViewById<Button>(R.id.getCodeButton).setOnClickListener(SendCodeClickListener(this))
        // One watcher serves all three inputs, so afterTextChanged cannot tell which field
        // changed.
        findViewById<HonsenEditText>(R.id.phoneInput).addTextChangedListener(this)
        findViewById<HonsenEditText>(R.id.codeInput).addTextChangedListener(this)
        findViewById<HonsenEditText>(R.id.passwordInput).addTextChangedListener(this)
        findViewById<SimpleDraweeView>(R.id.wechatButton).setOnClickListener(
            LoginNavigationClickListener(2, this)
        )
        // Register to Rx bus
        RxBus.subscribe(AccountEvent::class.java, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister Rx bus
        RxBus.unsubscribe(this)
    }

    /**
     * The event's content is ignored; any event while UserSession still reports logged out leaves
     * the screen open.
     */
    override fun accept(event: AccountEvent?) {
        // Exit on success
        if (UserSession.isLoggedIn()) {
            finish()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // EMPTY
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // EMPTY
    }

    /**
     * Clears the errors on all three layouts, whichever input changed, then reapplies visibility
     * from the current flags.
     */
    override fun afterTextChanged(s: Editable?) {
        findViewById<TextInputLayout>(R.id.phoneLayout).error = null
        findViewById<TextInputLayout>(R.id.codeLayout).error = null
        findViewById<TextInputLayout>(R.id.passwordLayout).error = null
        updateLayout()
    }

    /**
     * && short-circuits, so a failed phone check skips the second check. phoneMode true requires
     * phone plus password length; otherwise it requires phone plus a non-blank code.
     */
    fun isInputValid(): Boolean {
        if (phoneMode) {
            return (InputValidator.checkPhoneNumber(
                findViewById(R.id.phoneLayout),
                findViewById(R.id.phoneInput)
            ) && InputValidator.checkPasswordLength(
                findViewById(R.id.passwordLayout),
                findViewById(R.id.passwordInput)
            ))
        } else {
            return (InputValidator.checkPhoneNumber(
                findViewById(R.id.phoneLayout),
                findViewById(R.id.phoneInput)
            ) && InputValidator.checkNotBlank(
                findViewById(R.id.codeInput)
            ))
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-Activity Context.
            return Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        @JvmStatic
        fun setPhoneMode(activity: LoginActivity, to: Boolean) {
            activity.phoneMode = to
        }

        @JvmStatic
        fun isPhoneMode(activity: LoginActivity) = activity.phoneMode

        @JvmStatic
        fun refreshLayout(activity: LoginActivity) {
            activity.updateLayout()
        }

        @JvmStatic
        fun setCountingDown(activity: LoginActivity, to: Boolean) {
            activity.countingDown = to
        }
    }
}
