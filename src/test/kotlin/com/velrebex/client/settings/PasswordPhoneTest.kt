/*
 * Robolectric tests that walk from the settings screen into the password and phone-change screens
 * against TestServer. Each test first registers and logs in its own account through Flow.newUser,
 * using a phone number no other test here uses, so changes to the password or number stay within
 * that account. The helpers chain together: account opens the account-manage screen,
 * changePassword goes one row further, and fill types the three fields and presses the toolbar's
 * confirm button. Server-side results are polled with Screens.waitFor, because they arrive after
 * the click. Local validation errors are read at once.
 */
package com.velrebex.client.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import app.settings.pref.PrefKey
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.settings.ui.AccountManageActivity
import com.velrebex.client.settings.ui.ChangePasswordActivity
import com.velrebex.client.settings.ui.ChangePhoneActivity
import com.velrebex.client.settings.ui.PhoneAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PasswordPhoneTest {
    /**
     * Row 1 of the settings list leads to AccountManageActivity. Flow.next fails the test if the
     * intent that was started names another class.
     */
    private fun account(phone: String): AccountManageActivity {
        Flow.newUser(phone)
        val settings = Flow.settings()
        Flow.row(settings, R.id.settingsList, 1)
        return Flow.next(settings, AccountManageActivity::class.java)
    }

    /**
     * Gives the error text set on the TextInputLayout with this id, or null when it shows none.
     */
    private fun error(activity: android.app.Activity, id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    private fun changePassword(phone: String): ChangePasswordActivity {
        val account = account(phone)
        Flow.row(account, R.id.passwordList, 0)
        return Flow.next(account, ChangePasswordActivity::class.java)
    }

    /**
     * All three fields are set on every call, so each call replaces whatever an earlier call
     * typed. The click then runs Flow.clickRight's Screens.idle().
     */
    private fun fill(activity: ChangePasswordActivity, old: String, new: String, confirm: String) {
        Flow.type(activity, R.id.oldPwdInput, old)
        Flow.type(activity, R.id.newPwdInput, new)
        Flow.type(activity, R.id.confirmPwdInput, confirm)
        Flow.clickRight(activity)
    }

    @Test
    fun passwordChangeLogsOutAndOpensLogin() {
        // "secret1" is the default password Flow.newUser registers, which is why it is the old
        // password typed below.
        val change = changePassword("13600000073")
        fill(change, "secret1", "secret2", "secret2")
        // The logout happens only after the server answers, so the test polls for it instead of
        // checking right away.
        assertTrue(Screens.waitFor { !UserSession.isLoggedIn() })
        assertEquals(change.getString(2131820763), Flow.toast())
        assertEquals(LoginActivity::class.java.name, shadowOf(change).nextStartedActivity.component!!.className)
        assertTrue(change.isFinishing)
        // register, login and change send the passwords in the body: none is in a URL the app logs
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("secret") })
        // A login with the new password checks that the server stored it.
        TestServer.loginAs("13600000073", "secret2")
    }

    /**
     * The checks are reached in order: field lengths, the confirmation match, and then the
     * server's old-password check.
     */
    @Test
    fun passwordChecksLengthsConfirmAndOldPassword() {
        val change = changePassword("13600000074")
        val length = change.getString(R.string.alert_message_password_length)
        // "12345" has 5 characters and gets the length message on the old field. The 21-digit new
        // password below gets it too, while the 7-character passwords pass, so the accepted length
        // lies between these.
        fill(change, "12345", "secret2", "secret2")
        assertEquals(length, error(change, R.id.oldPwdLayout))
        fill(change, "secret1", "123456789012345678901", "123456789012345678901")
        assertEquals(length, error(change, R.id.newPwdLayout))
        assertNull(error(change, R.id.oldPwdLayout)) // an edit clears the earlier errors
        fill(change, "secret1", "secret2", "secret3")
        assertEquals(change.getString(R.string.alert_message_confirm_write_unmatch), error(change, R.id.confirmPwdLayout))
        // Only this well-formed attempt with a wrong old password reaches the server. Its error is
        // compared as literal text, not as a string resource, and the session stays logged in,
        // unlike after a successful change.
        fill(change, "wrong12", "secret2", "secret2")
        assertTrue(Screens.waitFor { Flow.toast() == "原密码错误" })
        assertTrue(UserSession.isLoggedIn())
    }

    @Test
    fun phoneChangeAfterPasswordCheckWithSmsCode() {
        // There are two stages: PhoneAuthActivity checks the current password, then
        // ChangePhoneActivity sets the new number with an SMS code.
        val account = account("13600000075")
        Flow.row(account, R.id.accountList, 0)
        val auth = Flow.next(account, PhoneAuthActivity::class.java)
        assertTrue(auth.findViewById<TextView>(R.id.currentPhoneText).text.contains("13600000075"))
        Flow.type(auth, R.id.passwordInput, "secret1")
        Flow.clickRight(auth)
        // The auth screen finishes only after the password check succeeds, and it has then started
        // ChangePhoneActivity, which Flow.next builds.
        assertTrue(Screens.waitFor { auth.isFinishing })
        assertEquals(auth.getString(2131820740), Flow.toast())
        val change = Flow.next(auth, ChangePhoneActivity::class.java)

        Flow.type(change, R.id.phoneInput, "13600000076")
        change.findViewById<View>(R.id.getCodeButton).performClick()
        // The countdown is shown as soon as the button is clicked. The toast that confirms the
        // code was sent comes later, so it is polled.
        assertTrue(change.findViewById<View>(R.id.countDownText).isShown)
        assertTrue(Screens.waitFor { Flow.toast() == change.getString(R.string.verify_code_sent) })
        // Reads back from the test server the code it recorded for the new number, so the test
        // enters the genuine code.
        Flow.type(change, R.id.codeInput, TestServer.start().lastSmsCode("13600000076")!!)
        Flow.clickRight(change)
        assertTrue(Screens.waitFor { change.isFinishing })
        assertEquals(change.getString(2131820744), Flow.toast())
        // The new number is saved in the preference. The account screen still open underneath then
        // refreshes to show it.
        assertEquals("13600000076", PrefKey.USER_PHONE.value)
        assertTrue(Screens.waitFor { Screens.texts(account.window.decorView).contains("13600000076") })
    }

    @Test
    fun phoneChecksPasswordNumberAndCode() {
        val account = account("13600000077")
        Flow.row(account, R.id.accountList, 0)
        val auth = Flow.next(account, PhoneAuthActivity::class.java)
        // Each failing step keeps the screen open and is reported differently: a field error for
        // length, a toast for the server's password check, a field error for the number's format,
        // a dialog for a blank code, and a toast for a wrong code.
        Flow.type(auth, R.id.passwordInput, "12345")
        Flow.clickRight(auth)
        assertEquals(auth.getString(R.string.alert_message_password_length), error(auth, R.id.passwordLayout))
        Flow.type(auth, R.id.passwordInput, "wrong12")
        Flow.clickRight(auth)
        assertTrue(Screens.waitFor { Flow.toast() == "手机号或密码错误" })
        assertFalse(auth.isFinishing)
        Flow.type(auth, R.id.passwordInput, "secret1")
        Flow.clickRight(auth)
        assertTrue(Screens.waitFor { auth.isFinishing })
        val change = Flow.next(auth, ChangePhoneActivity::class.java)
        // This number has 10 digits and is refused; the 11-digit one below passes the format
        // check.
        Flow.type(change, R.id.phoneInput, "1360000007")
        Flow.clickRight(change)
        assertEquals(change.getString(R.string.alert_message_phone_number_wrong), error(change, R.id.phoneLayout))
        Flow.type(change, R.id.phoneInput, "13600000078")
        Flow.clickRight(change)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(change.getString(R.string.alert_message_input_can_not_blank), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // "000000" is well formed but not the code the server sent, so the server rejects it.
        Flow.type(change, R.id.codeInput, "000000")
        Flow.clickRight(change)
        assertTrue(Screens.waitFor { Flow.toast() == "验证码错误或已过期" })
    }
}
