/*
 * Serves a fixed set of fragments and titles as ViewPager pages. Only the current fragment is
 * resumed. titles is indexed by the same position as fragments, so it must be at least as long.
 */
package com.velrebex.client.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentPagerImpl(fm: FragmentManager, val fragments: Array<Fragment>, val titles: Array<String>) : FragmentPagerAdapter(
    fm,
    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Reporting POSITION_NONE for every object makes the pager treat each page as changed whenever
     * the data set is notified.
     */
    override fun getItemPosition(o: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
