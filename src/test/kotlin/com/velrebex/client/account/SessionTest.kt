/*
 * Tests of the client's session in Robolectric, driven through real screens against the test
 * server. The restart test wipes the in-memory state after logging in. It then checks that the
 * consult tab still opens the chat, that CookieHeaderHandler sends the stored session cookie, and
 * that an expired session gets a new login on the next call. The other tests cover cookies cleared
 * partway through a logout, logging out from the settings screen, and binding a new phone with an
 * SMS code. Each test logs in through TestServer before it touches a screen.
 */
package com.velrebex.client.account

import androidx.recyclerview.widget.RecyclerView
import app.net.CookieHeaderHandler
import app.net.UserApi
import app.session.UserSession
import app.settings.pref.PrefKey
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.settings.ui.ChangePhoneActivity
import com.velrebex.client.settings.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stored session across a restart, its cookies, logging out from the settings, binding a new phone. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun sessionSurvivesRestartAndExpiredCookieLogsInAgain() {
        // The returned user's id is what the later getUserDetail calls must give back.
        val me = TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        // Restart: only the preferences remain.
        PrefKey.values().forEach { it.value = null }
        // Clearing the cached user as well makes MainActivity and the API calls rebuild the
        // session from what persists, not from memory.
        UserSession.currentUser = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // While logged in, the consult tab starts ChatActivity; the logout test checks that the
        // same tap leads to LoginActivity instead.
        main.tap(R.id.nav_group_consult)
        assertEquals(ChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Getting the same id back shows the server still accepts the restored session.
        assertEquals(me.id, UserApi.getUserDetail().blockingGet().id)
        val headers = HashMap<String, List<String>>()
        // The handler fills the map passed inside the array in place, so the test reads the Cookie
        // entry from it afterwards.
        CookieHeaderHandler().invoke(arrayOf(headers))
        // Passing the header list as the message prints what was sent if no vsid cookie is among
        // it.
        assertTrue(headers["Cookie"].toString(), headers["Cookie"]!!.any { it.startsWith("vsid=") })

        // The cookies are kept here so the test can show that renewal replaced them.
        val cookies = PrefKey.COOKIES.value
        PrefKey.EXPIRE.put(1)
        assertEquals(me.id, UserApi.getUserDetail().blockingGet().id)
        // The call still returns the same user, but with different cookies stored, which means a
        // fresh login took place behind it.
        assertNotEquals(cookies, PrefKey.COOKIES.value)
        assertTrue(PrefKey.EXPIRE.value!!.toLong() > System.currentTimeMillis())
    }

    @Test
    fun cookiesClearedByALogoutUnderWayGiveNoHeader() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        // As within logout(): the cookies are gone, the phone not yet.
        PrefKey.COOKIES.clear()
        val headers = HashMap<String, List<String>>()
        CookieHeaderHandler().invoke(arrayOf(headers))
        // With the cookies gone, the handler still writes a Cookie key, but with an empty list; a
        // missing key would read as null and fail this check.
        assertEquals(emptyList<String>(), headers["Cookie"])
        // This finishes the logout, so the half-cleared state does not carry over into later
        // tests.
        UserSession.logout()
    }

    @Test
    fun logoutFromSettingsClearsSessionAndClosesScreens() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap(R.id.navigation_mine)
        Screens.idle()
        val list = main.findViewById<RecyclerView>(R.id.mineSettingsList)
        // A RecyclerView under Robolectric has no size until it is measured and laid out, and
        // without this no view holder is bound for position 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val settings = main.next(SettingsActivity::class.java)
        settings.tap(R.id.logoutButton)
        Screens.idle()
        // One tap on logout finishes the settings screen and clears the login flag, the stored
        // cookies and the cached user.
        assertTrue(settings.isFinishing)
        assertFalse(UserSession.isLoggedIn())
        assertNull(PrefKey.COOKIES.value)
        assertNull(UserSession.currentUser)
        main.tap(R.id.nav_group_consult)
        // Once logged out, the consult tab starts LoginActivity instead of the chat.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun bindNewPhoneWithItsCode() {
        TestServer.start()
        // Logging out first means registration runs without any session.
        UserSession.logout()
        register("13500000602", "secret1")
        TestServer.loginAs("13500000602", "secret1")
        val intent = ChangePhoneActivity.createIntent(RuntimeEnvironment.getApplication())
        val bind = Robolectric.buildActivity(ChangePhoneActivity::class.java, intent).setup().get()
        val phone = "13500000603"
        bind.type(R.id.phoneInput, phone)
        bind.tap(R.id.getCodeButton)
        // waitFor polls until the server has recorded a code for the new phone, which only happens
        // after the get-code request has gone out.
        assertTrue(Screens.waitFor { TestServer.start().lastSmsCode(phone) != null })
        bind.type(R.id.codeInput, TestServer.start().lastSmsCode(phone)!!)
        // The toolbar's right menu button submits the phone and the code together.
        bind.tap(R.id.toolbarMenuRight)
        assertTrue(Screens.waitFor { bind.isFinishing })
        // The success toast is compared with a string resource looked up by its numeric id.
        assertEquals(bind.getString(2131820744), ShadowToast.getTextOfLatestToast())
        assertEquals(phone, PrefKey.USER_PHONE.value)
        // The final login uses the new phone with the old password.
        TestServer.loginAs(phone, "secret1")
    }
}
