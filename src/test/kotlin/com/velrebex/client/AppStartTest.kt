package com.velrebex.client

import com.velrebex.client.discovery.DiscoveryFragment
import com.velrebex.client.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start, as the README's start command runs it: the launcher opens the splash, which
 * redirects to the main window after 3 s; the main window opens on the home tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun splashThenMainWindow() {
        TestServer.start()
        val splash = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
        assertTrue(Screens.save(splash, "1-entrance").contains(splash.getString(R.string.app_name)))

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Screens.save(main, "2-main")
        assertEquals(R.id.tab_home, main.navigationHelper.selectedNavId)
        assertTrue(main.supportFragmentManager.findFragmentByTag(DiscoveryFragment::class.java.name)!!.isVisible)
    }
}
