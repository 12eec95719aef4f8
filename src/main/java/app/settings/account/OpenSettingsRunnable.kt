package app.settings.account

import com.velrebex.client.settings.ui.MineFragment

/**
 * Runnable form of OpenSettingsAction for APIs that take a Runnable.
 */
internal class OpenSettingsRunnable(private val fragment: MineFragment) : Runnable {
    override fun run() {
        MineFragment.openSettings(fragment)
    }
}
