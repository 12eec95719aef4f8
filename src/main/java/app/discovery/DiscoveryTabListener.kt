package app.discovery

import com.google.android.material.tabs.TabLayout
import com.velrebex.client.discovery.DiscoveryFragment

/**
 * Null tabs are ignored; onTabSelected and onTabUnselected give the tab's text view different
 * text appearances, and onTabReselected does nothing.
 */
class DiscoveryTabListener(private val fragment: DiscoveryFragment) :
        TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) DiscoveryFragment.getTabTextViewOf(fragment, tab.position)
                .setTextAppearance(2131886374)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) DiscoveryFragment.getTabTextViewOf(fragment, tab.position)
                .setTextAppearance(2131886373)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
