package app.settings.account

import com.velrebex.client.settings.ui.MineFragment

/**
 * Function form of RefreshRunnable; both call openSettingsOrLogin.
 */
internal class RefreshAction(
    private val fragment: MineFragment
) : () -> Unit {
    override fun invoke() {
        MineFragment.openSettings(fragment)
    }
}
