package app.navigation

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.consult.nav.ConsultTabProvider
import app.event.RxBus
import app.event.UserChangedEvent
import app.session.UserSession
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.discovery.DiscoveryFragment
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.message.ui.MessageFragment
import com.velrebex.client.settings.ui.MineFragment
import com.velrebex.client.widget.BadgeView
import io.reactivex.functions.Consumer

/**
 * The bottom tab host of MainActivity. Tab fragments are added once each into the container and
 * switched with show/hide; the consult tab resolves by role through ConsultTabProvider, again
 * whenever the user changes.
 */
class MainTabController(
    private val activity: MainActivity,
    private val navigationView: BottomNavigationView
) : Consumer<UserChangedEvent> {
    private val consultTab = ConsultTabProvider()
    private val badges = HashMap<Int, BadgeView>()

    var selectedNavId = 0
        private set

    init {
        navigationView.setOnNavigationItemSelectedListener { selectTab(it.itemId, null) }
        RxBus.subscribe(UserChangedEvent::class.java, this)
    }

    /**
     * Opens the tab's item; returns true when the tab itself became the selected one.
     */
    fun selectTab(itemId: Int, extra: Bundle?): Boolean {
        val item = when (itemId) {
            R.id.tab_home -> FragmentItem(DiscoveryFragment::class.java)
            R.id.nav_group_consult -> consultTab.getItem(consultTab.getItemId())
            R.id.navigation_message -> FragmentItem(MessageFragment::class.java)
            R.id.navigation_mine -> FragmentItem(MineFragment::class.java)
            else -> error("Unknown tab: $itemId")
        }
        return when (item) {
            is FragmentItem -> {
                showFragment(item.fragmentClass, extra)
                selectedNavId = itemId
                navigationView.menu.findItem(itemId).isChecked = true
                if (itemId == R.id.nav_group_consult) getBadgeView(itemId)?.setBadgeCount(0)
                true
            }
            is ActivityItem -> {
                activity.startActivity(Intent(activity, item.activityClass))
                false
            }
            is ActionItem -> {
                item.action(activity)
                false
            }
        }
    }

    private fun showFragment(fragmentClass: Class<out Fragment>, extra: Bundle?) {
        val manager = activity.supportFragmentManager
        val tag = fragmentClass.name
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.tag != tag && !it.isHidden }.forEach { transaction.hide(it) }
        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            val created = fragmentClass.newInstance()
            created.arguments = extra
            transaction.add(R.id.navigation_fragment, created, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
    }

    /**
     * The badge sits on the tab's item view; it is created on first use.
     */
    fun getBadgeView(itemId: Int): BadgeView? {
        badges[itemId]?.let { return it }
        val itemView = navigationView.findViewById<ViewGroup>(itemId) ?: return null
        return BadgeView(activity).also {
            itemView.addView(it)
            badges[itemId] = it
        }
    }

    /**
     * The consult tab resolves by role: when the user changes while it is selected and the role
     * no longer has a consult screen, the home tab is selected. After a logout a hidden consult screen
     * belongs to the previous user: it is dropped, so that the next selection builds it anew. A sync
     * of the same user keeps it (its live badge goes on).
     */
    override fun accept(event: UserChangedEvent) {
        if (selectedNavId == R.id.nav_group_consult && consultTab.getItem(consultTab.getItemId()) !is FragmentItem) {
            selectTab(R.id.tab_home, null)
        }
        val manager = activity.supportFragmentManager
        manager.findFragmentByTag(ConsultFragment::class.java.name)?.takeIf { it.isHidden && UserSession.currentUser == null }
            ?.let { manager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
    }

    fun unregister() {
        RxBus.unsubscribe(this)
    }
}
