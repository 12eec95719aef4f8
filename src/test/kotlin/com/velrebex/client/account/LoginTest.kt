/*
 * Drives the login, code-login and registration screens under Robolectric against TestServer's
 * stub server, using the app's real session and network code. Each test logs out and opens the
 * login screen by tapping the consult tab of a fresh MainActivity. The type, tap and next helpers
 * feed input and follow each started activity into a running instance. UserSession, PrefKey and
 * RxBus are static, so whatever a test changes there is visible to the next test.
 */
package com.velrebex.client.account

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.event.RxBus
import app.event.UserChangedEvent
import app.net.RetrofitProvider
import app.net.UserApi
import app.network.ConverterType
import app.session.UserSession
import app.settings.pref.PrefKey
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.AgreementActivity
import com.velrebex.client.account.ui.BindPhoneActivity
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.account.ui.LogonActivity
import com.velrebex.client.main.ui.MainActivity
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
/**
 * performClick runs the listener at once; anything that waits on the network needs Screens.waitFor
 * afterwards.
 */
fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
fun <T : Activity> Activity.next(type: Class<T>): T {
    // Takes the next intent this activity started; if none is queued, the null fails the non-null
    // Intent type on this line.
    val intent: Intent = shadowOf(this).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    // setup() runs create, start and resume and makes the activity visible, so its views can be
    // found and tapped.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Registers a new account through the app's own API calls, with the SMS code the server sent. */
fun register(phone: String, password: String) {
    // blockingAwait ensures the server has issued the code before lastSmsCode reads it.
    UserApi.sendVerifyCode(phone).blockingAwait()
    RetrofitProvider.getService(ConverterType.RET_DATA)
        .register(phone, TestServer.start().lastSmsCode(phone), password, "phone").blockingGet()
}

/** Log in (password or SMS code) and register, from the app's start: the consult tab asks to log in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun openLogin(): LoginActivity {
        TestServer.start()
        // The session is static, so an earlier test may have left a user logged in; once logged
        // out, the consult tab starts LoginActivity.
        UserSession.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap(R.id.nav_group_consult)
        return main.next(LoginActivity::class.java)
    }

    /**
     * Returns null when the layout shows no error, which the assertNull checks rely on.
     */
    private fun error(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun passwordLoginSavesSessionPostsEventAndCloses() {
        val login = openLogin()
        val events = ArrayList<UserChangedEvent>()
        val listener = Consumer<UserChangedEvent> { events += it }
        // Subscribed before the tap so the event from the login is caught, and unsubscribed once
        // the screen finishes.
        RxBus.subscribe(UserChangedEvent::class.java, listener)
        login.type(R.id.phoneInput, TestServer.CLIENT)
        login.type(R.id.passwordInput, TestServer.CLIENT_PASSWORD)
        login.tap(R.id.loginButton)
        assertTrue(Screens.waitFor { login.isFinishing })
        RxBus.unsubscribe(listener)
        assertTrue(UserSession.isLoggedIn())
        // A password login stores the password and the session cookie in preferences.
        assertEquals(TestServer.CLIENT_PASSWORD, PrefKey.USER_PASSWORD.value)
        assertTrue(PrefKey.COOKIES.value!!.contains("vsid"))
        assertEquals(UserSession.currentUser!!.id, UserSession.user.id)
        assertTrue(events.isNotEmpty())
    }

    @Test
    fun inputChecksAndServerError() {
        val login = openLogin()
        // Ten digits starting with 2 fail the phone check.
        login.type(R.id.phoneInput, "2380013800")
        login.tap(R.id.loginButton)
        assertEquals(login.getString(R.string.alert_message_phone_number_wrong), error(login, R.id.phoneLayout))
        login.type(R.id.phoneInput, "+86" + TestServer.CLIENT)
        // The error clears on typing alone, before any tap, and a +86 prefix passes.
        assertNull(error(login, R.id.phoneLayout))
        login.type(R.id.passwordInput, "12345")
        login.tap(R.id.loginButton)
        assertNull(error(login, R.id.phoneLayout))
        // With a valid phone, a five-character password fails only the length check.
        assertEquals(login.getString(R.string.alert_message_password_length), error(login, R.id.passwordLayout))

        login.type(R.id.phoneInput, TestServer.CLIENT)
        login.type(R.id.passwordInput, "wrong-password")
        login.tap(R.id.loginButton)
        // A server rejection comes back as a toast, while the screen stays open and logged out.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" })
        assertFalse(login.isFinishing)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun codeLoginCountsDownAndLogsIn() {
        val login = openLogin()
        login.tap(R.id.wechatButton)
        // Only asserts that the WeChat button starts BindPhoneActivity; the test then continues on
        // the login screen.
        login.next(BindPhoneActivity::class.java)
        login.tap(R.id.toggleMethodButton)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.codeLayout).visibility)
        // INVISIBLE rather than GONE, so the hidden password field keeps its space.
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.passwordLayout).visibility)
        login.type(R.id.phoneInput, TestServer.LAWYER)
        login.tap(R.id.getCodeButton)
        val countDown = login.findViewById<TextView>(R.id.countDownText)
        // The countdown shows 60 as soon as the tap returns, with the button hidden.
        assertEquals(login.resources.getQuantityString(R.plurals.button_resend_seconds, 60, 60), countDown.text.toString())
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.getCodeButton).visibility)
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == login.getString(2131820669) })
        // The stub server records each code it sends, so the test reads the code from there
        // instead of receiving an SMS.
        login.type(R.id.codeInput, TestServer.start().lastSmsCode(TestServer.LAWYER)!!)
        login.tap(R.id.loginButton)
        assertTrue(Screens.waitFor { login.isFinishing })
        // The login type is stored as the enum's name.
        assertEquals(UserSession.LoginType.CODE.name, PrefKey.LOGIN_TYPE.value)
        assertTrue(UserSession.user.isLawyer())

        // An expired code login can't be renewed silently: the user is asked to log in again.
        PrefKey.EXPIRE.put(1)
        // materialize turns the failure into a value, so blockingGet returns instead of throwing.
        assertTrue(UserApi.getUserDetail().materialize().blockingGet().isOnError)
        // The socket's own request may meet the expiry first, on its thread.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_expired) })
        assertFalse(UserSession.isLoggedIn())
        val app = RuntimeEnvironment.getApplication()
        // Looked up on the application's shadow because the new login screen is started from the
        // application, not from an activity.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Real text measuring (native graphics), as the form's fit depends on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun registerAfterAgreeingAndReadingTheAgreement() {
        val login = openLogin()
        login.tap(R.id.loginToLogonButton)
        val logon = login.next(LogonActivity::class.java)
        // save idles the main looper first, which lets pending layout finish before the sizes are
        // checked.
        Screens.save(logon, "logon")
        // At the default size every view of the form shows whole, so each can be tapped.
        for (id in listOf(R.id.passwordConfirmInput, R.id.agreeCheckBox, R.id.agreeUserButton, R.id.agreePaymentButton,
                R.id.logonButton, R.id.logonTologinButton)) {
            val view = logon.findViewById<View>(id)
            val shown = Rect()
            // getGlobalVisibleRect returns false when nothing of the view shows; equal sizes mean
            // no part of it is clipped.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.width() == view.width)
        }
        val button = logon.findViewById<View>(R.id.logonButton)
        // Registration stays unclickable until the agreement box is ticked.
        assertFalse(button.isClickable)
        logon.tap(R.id.agreeCheckBox)
        assertTrue(button.isClickable)

        logon.tap(R.id.agreeUserButton)
        val agreement = logon.next(AgreementActivity::class.java)
        // The agreement content loads asynchronously, so the test waits for the binding's piece.
        assertTrue(Screens.waitFor { AgreementActivity.getBinding(agreement).mInfoPiece != null })
        val piece = AgreementActivity.getBinding(agreement).mInfoPiece!!
        assertEquals(agreement.getString(R.string.agreement_user), piece.title)
        assertTrue(piece.content.isNotBlank())

        // Not one of TestServer's account numbers, so registration creates a new user.
        val phone = "13500000601"
        logon.type(R.id.phoneInput, phone)
        logon.tap(R.id.getCodeButton)
        // Requesting a code is asynchronous, so the test waits until the server holds one for this
        // phone.
        assertTrue(Screens.waitFor { TestServer.start().lastSmsCode(phone) != null })
        logon.type(R.id.codeInput, TestServer.start().lastSmsCode(phone)!!)
        logon.type(R.id.passwordInput, "secret1")
        logon.type(R.id.passwordConfirmInput, "secret2")
        logon.tap(R.id.logonButton)
        // The mismatch is caught before any request and shown at once on the confirm field.
        assertEquals(logon.getString(R.string.alert_message_confirm_write_unmatch), error(logon, R.id.passwordConfirmLayout))
        logon.type(R.id.passwordConfirmInput, "secret1")
        logon.tap(R.id.logonButton)
        assertTrue(Screens.waitFor { logon.isFinishing })
        assertEquals(logon.getString(2131820684), ShadowToast.getTextOfLatestToast())
        assertEquals(phone, PrefKey.USER_PHONE.value)
        // A successful registration also finishes the login screen beneath it.
        assertTrue(login.isFinishing)
    }
}
