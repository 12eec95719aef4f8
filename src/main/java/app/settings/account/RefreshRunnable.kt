package app.settings.account

import com.velrebex.client.settings.ui.MineFragment

/**
 * Runnable form of RefreshAction for APIs that take a Runnable.
 */
internal class RefreshRunnable(private val fragment: MineFragment) : Runnable {
    override fun run() {
        MineFragment.openSettings(fragment)
    }
}
