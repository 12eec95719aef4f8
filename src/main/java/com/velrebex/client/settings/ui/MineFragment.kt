/*
 * Shows the user's profile header and one settings entry on the main screen. onCreateView inflates
 * the data binding itself and fills it with the session user, or with a CachedUserLoader when
 * there is none. It keeps the binding so that accept can swap the user when a UserChangedEvent
 * arrives. The event subscription opened in onViewCreated is closed in onDestroyView.
 */
package com.velrebex.client.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.RxBus as EventBus
import app.event.UserChangedEvent
import app.session.CachedUserLoader
import app.session.UserSession
import app.settings.viewmodel.SettingsModel
import app.settings.account.OpenSettingsAction
import app.settings.account.OpenSettingsRunnable
import app.imagepicker.LawyerSettings as SettingsListHelper
import common.util.inflateBinding
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.databinding.FragmentMineBinding
import com.velrebex.client.main.ui.MainFragment
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : MainFragment(), Consumer<UserChangedEvent> {

    private var binding: FragmentMineBinding? = null

    // Returns 0 because onCreateView builds the view from the data binding instead.
    override fun getLayoutId() = 0

    override val statusBarColor = R.color.theme_primary

    override val useLightStatusBar = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = (container?.inflateBinding(R.layout.fragment_mine) as FragmentMineBinding)
            .apply { user = UserSession.currentUser ?: CachedUserLoader() }
            .apply { onClickAction = OpenSettingsRunnable(this@MineFragment) }
            .also { this.binding = it }
        UserSession.syncUser()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscribe in onViewCreated, so a recreated view does not register twice.
        EventBus.unsubscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySystemBarStyle()
        EventBus.subscribe(UserChangedEvent::class.java, this)
        SettingsListHelper.setupSettingsList(
            mineSettingsList,
            *arrayOf(
                SettingsModel(
                    key = getString(R.string.settings),
                    iconRes = R.drawable.icon_settings,
                    onClick = OpenSettingsAction(this)
                )
            )
        )
    }

    override fun accept(t: UserChangedEvent) {
        // Takes the user from UserSession, not from the event, with the same fallback as
        // onCreateView, and does nothing while binding is null.
        binding?.user = UserSession.currentUser ?: CachedUserLoader()
    }

    companion object {

        // Opens the settings screen when logged in, otherwise the login screen
        @JvmStatic
        fun openSettings(fragment: MineFragment) {
            // A fragment without a context cannot start an activity, so the call is dropped.
            val context = fragment.context ?: return
            if (UserSession.isLoggedIn()) {
                fragment.startActivity(SettingsActivity.createIntent(context))
            } else {
                fragment.startActivity(LoginActivity.createIntent(context))
            }
        }
    }
}
