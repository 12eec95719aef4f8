/*
 * Flow holds the navigation helpers that all three settings test classes share. It builds
 * activities with Robolectric from the main window through the mine tab to the settings screen,
 * clicks list rows, types text, reads toasts and registers accounts on TestServer. Robolectric
 * only records the activities that are started, so every step to a new screen goes through
 * Flow.next, which builds the activity from the recorded intent. SettingsTest uses these helpers
 * to check the mine header, the settings and about rows, and the account-manage rows and logout.
 */
package com.velrebex.client.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.RetrofitProvider
import app.net.UserApi
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.AgreementActivity
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.settings.ui.AboutActivity
import com.velrebex.client.settings.ui.AccountManageActivity
import com.velrebex.client.settings.ui.ChangePasswordActivity
import com.velrebex.client.settings.ui.LawyerAuthActivity
import com.velrebex.client.settings.ui.MineFragment
import com.velrebex.client.settings.ui.PersonalActivity
import com.velrebex.client.settings.ui.PhoneAuthActivity
import com.velrebex.client.settings.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From the app's start to the settings screens: main window → mine tab → header → settings → rows. */
object Flow {
    /**
     * setup() takes MainActivity through create, start and resume. The MineFragment is looked up
     * by the tag its class name gives, and the cast fails the test if it was not added.
     */
    fun mineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_mine).performClick()
        Screens.idle()
        return main to main.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name) as MineFragment
    }

    /**
     * The header is the avatar's parent view. Clicking it is how the tests reach the settings
     * screen.
     */
    fun header(main: Activity): View = main.findViewById<View>(R.id.myAvatar).parent as View

    /**
     * Robolectric's nextStartedActivity takes the oldest recorded intent off the shadow's queue.
     * Each intent is therefore checked once, and an intent the test never reads would be seen by
     * the next call.
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lays out the list and clicks its item at [index] (the row's root, or the view [pick] finds in it). */
    fun row(activity: Activity, listId: Int, index: Int, pick: (View) -> View = { it }) {
        val list = activity.findViewById<RecyclerView>(listId)
        // The list is measured at an exact width of 1080 and, through a spec of 0, an unspecified
        // height, then laid out. This gives it view holders to look up. A position with no holder
        // makes the !! fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        val item = list.findViewHolderForAdapterPosition(index)!!.itemView
        pick(item).performClick()
        Screens.idle()
    }

    /** The row (or view) showing [text], searched under [root]. */
    fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun clickRight(activity: Activity) {
        // The toolbar's right button is the confirm action on each of these editing screens.
        activity.findViewById<View>(R.id.toolbarMenuRight).performClick()
        Screens.idle()
    }

    /**
     * Gives the latest toast of the whole test, so an earlier toast's text stays until a new toast
     * replaces it.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun settings(): SettingsActivity {
        val (main, _) = mineTab()
        header(main).performClick()
        return next(main, SettingsActivity::class.java)
    }

    /** Registers a fresh account on the server and logs in with it, so a test may change it freely. */
    fun newUser(phone: String, password: String = "secret1") {
        // The steps run in order: start the server, log out, request an SMS code, register with
        // the code read back from the server, then log in. blockingAwait waits until the code
        // request completes, so lastSmsCode already holds it.
        TestServer.start()
        UserSession.logout()
        UserApi.sendVerifyCode(phone).blockingAwait()
        RetrofitProvider.getService(ConverterType.RET_DATA)
            .register(phone, TestServer.start().lastSmsCode(phone)!!, password, "phone").blockingGet()
        TestServer.loginAs(phone, password)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun mineHeaderFollowsTheUserAndOpensSettingsOrLogin() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        val (main, mine) = Flow.mineTab()
        // The header fills in after the user data loads, so the test polls for the name.
        assertTrue(Screens.waitFor { Screens.texts(mine.view!!).contains("张三") })
        // Both dividers are hidden for the client account, and at least one shows once the lawyer
        // logs in below.
        assertFalse(main.findViewById<View>(R.id.divider1).isShown || main.findViewById<View>(R.id.divider2).isShown)

        TestServer.loginAs(TestServer.LAWYER, TestServer.LAWYER_PASSWORD) // posts UserChangedEvent
        assertTrue(Screens.waitFor { Screens.texts(mine.view!!).containsAll(listOf("陈立", "北京正衡律师事务所")) })
        assertTrue(main.findViewById<View>(R.id.divider1).isShown || main.findViewById<View>(R.id.divider2).isShown)
        Flow.header(main).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // After logout, row 0 of the mine list opens LoginActivity.
        UserSession.logout()
        Flow.row(main, R.id.mineSettingsList, 0)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsRowsOpenTheirScreensAndAboutOpensAgreements() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        val settings = Flow.settings()
        // Rows 0 to 2 are only checked for the screen they start. Each check consumes its intent,
        // so the next row's check sees its own.
        listOf(PersonalActivity::class.java, AccountManageActivity::class.java, LawyerAuthActivity::class.java)
            .forEachIndexed { i, type ->
                Flow.row(settings, R.id.settingsList, i)
                assertEquals(type.name, shadowOf(settings).nextStartedActivity.component!!.className)
            }
        // The outcome depends on the server's answer, so either a dialog or the up-to-date toast
        // passes.
        Flow.row(settings, R.id.settingsList, 4) // manual update check: answered by a dialog or "up to date"
        assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog() != null || Flow.toast() == settings.getString(R.string.update_latest) })

        Flow.row(settings, R.id.settingsList, 3)
        val about = Flow.next(settings, AboutActivity::class.java)
        assertEquals("v1.0.1 (11)", about.findViewById<TextView>(R.id.aboutVersion).text)
        about.findViewById<View>(R.id.aboutUserAgreement).performClick()
        val user = shadowOf(about).nextStartedActivity
        about.findViewById<View>(R.id.aboutPaymentAgreement).performClick()
        val payment = shadowOf(about).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, payment.component!!.className)
        // Both agreements open AgreementActivity with different "raw" extras, which read as 0 when
        // absent. The payment one is then built to check that it loads.
        assertNotEquals(user.getIntExtra("raw", 0), payment.getIntExtra("raw", 0))
        Robolectric.buildActivity(AgreementActivity::class.java, payment).setup()
    }

    @Test
    fun accountManageRowsAndLogoutClosesTheSettingsScreens() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        val settings = Flow.settings()
        Flow.row(settings, R.id.settingsList, 1)
        val account = Flow.next(settings, AccountManageActivity::class.java)
        // The account screen shows the logged-in phone number.
        assertTrue(Screens.texts(account.window.decorView).contains(TestServer.CLIENT))
        Flow.row(account, R.id.accountList, 0)
        assertEquals(PhoneAuthActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        // Row 1 only shows a toast and starts no screen.
        Flow.row(account, R.id.accountList, 1)
        assertEquals(account.getString(2131820710), Flow.toast())
        Flow.row(account, R.id.passwordList, 0)
        val password = Flow.next(account, ChangePasswordActivity::class.java)

        // Logging out from settings finishes the settings screen and the account and password
        // screens started from it, as the assertion below checks.
        settings.findViewById<View>(R.id.logoutButton).performClick()
        Screens.idle()
        assertFalse(UserSession.isLoggedIn())
        assertTrue(settings.isFinishing && account.isFinishing && password.isFinishing)
    }
}
