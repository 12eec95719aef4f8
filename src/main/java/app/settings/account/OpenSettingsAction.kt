package app.settings.account

import com.velrebex.client.settings.ui.MineFragment

/**
 * Function form of OpenSettingsRunnable; both call openSettings.
 */
internal class OpenSettingsAction(
    private val fragment: MineFragment
) : () -> Unit {
    override fun invoke() {
        MineFragment.openSettings(fragment)
    }
}
