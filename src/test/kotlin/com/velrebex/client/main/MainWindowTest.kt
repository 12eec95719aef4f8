/*
 * Robolectric tests of the main window. They cover bottom-tab switching (fragments found by their
 * class-name tag), the consult tab's behaviour for each role and its badge, the uncaught-exception
 * path through the crash and restart screens, and the automatic and manual update checks. Most
 * tests first start TestServer or log in through it, then open MainActivity through Opened. The
 * @After hook closes everything Opened holds, so no test inherits screens from another.
 */
package com.velrebex.client.main

import android.app.AlarmManager
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import app.settings.pref.PrefKey
import com.velrebex.client.EntranceActivity
import com.velrebex.client.Peer
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.consult.Opened
import com.velrebex.client.consult.consultTab
import com.velrebex.client.consult.settle
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.discovery.DiscoveryFragment
import com.velrebex.client.main.ui.CrashActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.message.ui.MessageFragment
import com.velrebex.client.settings.ui.MineFragment
import com.velrebex.client.settings.ui.SettingsActivity
import com.velrebex.client.ui.RestartApplicationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainWindowTest {
    /**
     * Opening through Opened rather than Robolectric directly lets closeScreens tear the activity
     * down after the test.
     */
    private fun startMain(): MainActivity = Opened.open(MainActivity::class.java)

    @After
    fun closeScreens() = Opened.closeAll()

    /**
     * True only when a fragment tagged with the class's full name exists and is visible. A tab
     * that was never opened has no fragment, so the safe call yields null and the result is false.
     * A hidden fragment also gives false.
     */
    private fun MainActivity.shows(fragmentClass: Class<*>) =
        supportFragmentManager.findFragmentByTag(fragmentClass.name)?.isVisible == true

    @Test
    fun tabsSwitchFragmentsWithShowAndHide() {
        // Starts logged out, so the message and mine tabs render their logged-out content.
        TestServer.start()
        UserSession.logout()
        val main = startMain()
        main.findViewById<android.view.View>(R.id.navigation_message).performClick()
        assertTrue(main.shows(MessageFragment::class.java))
        assertFalse(main.shows(DiscoveryFragment::class.java))
        main.findViewById<android.view.View>(R.id.navigation_mine).performClick()
        assertTrue(main.shows(MineFragment::class.java))
        // tab_home is a separate view from the navigation items, yet it brings back
        // DiscoveryFragment and becomes the helper's selected id.
        main.findViewById<android.view.View>(R.id.tab_home).performClick()
        assertTrue(main.shows(DiscoveryFragment::class.java))
        assertEquals(R.id.tab_home, main.navigationHelper.selectedNavId)
    }

    @Test
    fun consultTabDependsOnRole() {
        TestServer.start()
        UserSession.logout()
        val main = startMain()
        // Logged out, the consult tab does not switch. It starts LoginActivity, toasts the login
        // alert, and keeps tab_home selected.
        main.findViewById<android.view.View>(R.id.nav_group_consult).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(main.getString(R.string.consult_login_alert), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.tab_home, main.navigationHelper.selectedNavId)

        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        main.findViewById<android.view.View>(R.id.nav_group_consult).performClick()
        // For a client account the same tap starts ChatActivity instead of showing a tab.
        assertEquals(ChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        TestServer.loginAs(TestServer.LAWYER, TestServer.LAWYER_PASSWORD)
        main.findViewById<android.view.View>(R.id.nav_group_consult).performClick()
        // Only the lawyer account gets ConsultFragment inside the main window.
        assertTrue(main.shows(ConsultFragment::class.java))

        // Logging out while the consult tab shows the lawyer's list falls back to the home tab.
        UserSession.logout()
        // Lets the logout's posted work reach the views before the selection is checked.
        Screens.idle()
        assertEquals(R.id.tab_home, main.navigationHelper.selectedNavId)
        assertTrue(main.shows(DiscoveryFragment::class.java))
    }

    @Test
    fun consultTabIsBuiltAnewForTheNextUser() {
        // The returned staff account's id is needed later to close the peer client's session
        // against it.
        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        // first is the ConsultFragment instance; later checks compare it by identity.
        val (main, first) = consultTab()
        settle()
        // The Mine tab syncs the same user: the consult screen stays, and its badge counts a new client.
        val before = UserSession.currentUser
        main.findViewById<android.view.View>(R.id.navigation_mine).performClick()
        // The Mine tab's sync replaces the session user with a new object, so identity (!==)
        // rather than equality detects that it ran.
        assertTrue(Screens.waitFor { UserSession.currentUser !== before })
        Screens.idle()
        // The same fragment instance must survive a sync of the same user.
        assertTrue(main.supportFragmentManager.findFragmentByTag(ConsultFragment::class.java.name) === first)
        val client = Peer.client()
        try {
            val badge = main.navigationHelper.getBadgeView(R.id.nav_group_consult)!!
            assertTrue(Screens.waitFor { badge.isShown && badge.text == "1" })
        } finally {
            // Closing in finally ends the peer's session even when the badge wait fails.
            client.close(staff.id)
        }
        UserSession.logout()
        Screens.idle()
        // A different staff account with the same password; its consult tab must be a new
        // fragment, not first.
        TestServer.loginAs("13700000002", TestServer.STAFF_PASSWORD)
        main.findViewById<android.view.View>(R.id.nav_group_consult).performClick()
        val second = main.supportFragmentManager.findFragmentByTag(ConsultFragment::class.java.name)
        assertTrue(second !== first && second!!.isVisible)
    }

    @Test
    fun consultTabBadgeCountsNewClientsWhileAnotherTabIsShown() {
        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val (main, _) = consultTab()
        settle()
        // Home is shown before the peer client arrives, so the badge has to update while the
        // consult fragment is hidden.
        main.findViewById<android.view.View>(R.id.tab_home).performClick()
        val client = Peer.client()
        try {
            val badge = main.navigationHelper.getBadgeView(R.id.nav_group_consult)!!
            assertTrue(Screens.waitFor { badge.isShown })
            assertEquals("1", badge.text)
            main.findViewById<android.view.View>(R.id.nav_group_consult).performClick()
            // Opening the consult tab clears its badge.
            assertFalse(badge.isShown)
        } finally {
            client.close(staff.id)
        }
    }

    @Test
    fun uncaughtExceptionSavesALogAndOpensTheCrashScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val error = IllegalStateException("boom")
        // Calling the installed default handler directly, instead of throwing, runs the crash path
        // while the test thread survives.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        // File(dir, "") names the crashes directory itself, and single() requires exactly one log
        // written there.
        val logs = File(app.getExternalFilesDir("crashes"), "").listFiles()!!
        assertTrue(logs.single().readText().contains("IllegalStateException: boom"))
        // The handler starts CrashActivity through the application. Its intent is then used to
        // build that screen, which shows the exception text.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component!!.className)
        val crash = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()
        assertTrue(crash.findViewById<TextView>(R.id.exceptionText).text.contains("boom"))

        // Restart schedules the launch intent, then ends the process (caught here).
        crash.findViewById<Button>(R.id.restartButton).performClick()
        val restart = shadowOf(crash).nextStartedActivity
        assertEquals(RestartApplicationActivity::class.java.name, restart.component!!.className)
        // NoExit turns the process exit into a SecurityException, so fail() is reached only if
        // creating the restart screen returns normally. The manager is cleared in finally.
        System.setSecurityManager(NoExit)
        try {
            Robolectric.buildActivity(RestartApplicationActivity::class.java, restart).create()
            fail("the process goes on")
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The restart screen has left a scheduled alarm whose PendingIntent wraps the launch of
        // EntranceActivity.
        val launch = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent
        assertEquals(EntranceActivity::class.java.name, launch.component!!.className)
    }

    /**
     * Allows every permission check so the test runs as usual; only an exit throws, carrying its
     * status.
     */
    private object NoExit : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }

    @Test
    fun updateCheckOffersANewerVersionAndDownloadsIt() {
        val server = TestServer.start()
        UserSession.logout()
        // Clearing the last query time keeps the startup check from being throttled.
        PrefKey.UPDATE_LAST_QUERY.clear()
        // 300,000 bytes where each byte is its index truncated to a byte, so the downloaded file
        // can be compared exactly.
        val apk = ByteArray(300_000) { it.toByte() }
        server.publishApp(2, "2.0", apk)
        try {
            val main = startMain()
            assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            var install: Intent? = null
            // Each read of nextStartedActivity consumes an intent, so the poll keeps the last one
            // it read in install.
            assertTrue(Screens.waitFor { install = shadowOf(main).nextStartedActivity; install?.action == Intent.ACTION_VIEW })
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // The download is named after the published version code 2.
            val file = File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update-2.apk")
            assertTrue(file.readBytes().contentEquals(apk))

            // The automatic check is throttled for 24 hours once it has run: 100 s later it does not run.
            ShadowDialog.reset()
            // 100,000 ms ago is 100 s, far inside the 24-hour window of 86,400,000 ms, so the new
            // MainActivity must not query.
            PrefKey.UPDATE_LAST_QUERY.put(System.currentTimeMillis() - 100_000)
            startMain()
            // A condition that never holds makes waitFor use its whole wait, giving a query the
            // chance to run before the dialog check.
            Screens.waitFor { false }
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            // Republishes version 1 so later tests that start the app are not offered an update.
            server.publishApp(1, "1.0", ByteArray(1))
        }
    }

    @Test
    fun manualCheckSaysWhenUpToDate() {
        TestServer.loginAs(TestServer.CLIENT, TestServer.CLIENT_PASSWORD)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.settingsList)
        // The check-update row is found by its visible text, not by a fixed position in the list.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { Screens.texts(it).contains(settings.getString(R.string.settings_check_update)) }
        row.performClick()
        // Expects the up-to-date toast, with the server publishing version 1 for this check.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.update_latest) })
    }
}
