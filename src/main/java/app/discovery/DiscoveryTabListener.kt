package app.discovery

import com.google.android.material.tabs.TabLayout
import com.velrebex.client.discovery.DiscoveryFragment

/**
 * Null tabs are ignored; b and c give the tab's text view different text appearances, and a does
 * nothing.
 */
class DiscoveryTabListener(private val fragment: DiscoveryFragment) :
        TabLayout.c_2 {
    override fun b(tab: TabLayout.f_2?) {
        if (tab != null) DiscoveryFragment.getTabTextViewOf(fragment, tab.d)
                .setTextAppearance(2131886374)
    }

    override fun c(tab: TabLayout.f_2?) {
        if (tab != null) DiscoveryFragment.getTabTextViewOf(fragment, tab.d)
                .setTextAppearance(2131886373)
    }

    override fun a(tab: TabLayout.f_2?) {}
}
