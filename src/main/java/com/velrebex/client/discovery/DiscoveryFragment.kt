/*
 * Shows four child pages (synthesis, alert, knowledge, course) in a view pager, with a tab layout
 * whose tab titles come from string resources. While attached, the fragment stores itself in a
 * companion property so other code can reach the current instance. getTabTextView digs through the
 * tab layout's child views to return one tab's title view. On API 23 and higher, a
 * DiscoveryTabListener given this fragment is also attached to the tab layout.
 */
package com.velrebex.client.discovery

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.discovery.DiscoveryTabListener
import com.velrebex.client.R
import com.velrebex.client.discovery.ui.AlertFragment
import com.velrebex.client.discovery.ui.CourseFragment
import com.velrebex.client.discovery.ui.KnowledgeFragment
import com.velrebex.client.discovery.ui.SynthesisFragment
import com.velrebex.client.main.ui.MainFragment
import com.velrebex.client.widget.FragmentPagerImpl
import kotlinx.android.synthetic.main.fragment_discovery.*

class DiscoveryFragment : MainFragment() {

    companion object {
        /**
         * Set in onAttach and cleared in onDetach, so it is null whenever no DiscoveryFragment is
         * attached; a second attach overwrites the first.
         */
        var instance: DiscoveryFragment? = null

        fun getTabTextViewOf(fragment: DiscoveryFragment, position: Int) = fragment.getTabTextView(position)
    }

    override fun getLayoutId(): Int = R.layout.fragment_discovery

    /** Title text view of the tab at [position]. */
    fun getTabTextView(position: Int): TextView {
        // Expects the tab layout's first child to be a LinearLayout of tab views, each a
        // LinearLayout whose second child is the title. A different view structure, or a position
        // with no tab, makes a cast fail and throws.
        return (
            (discoveryTabLayout.getChildAt(0) as LinearLayout).getChildAt(position) as LinearLayout
            ).getChildAt(1) as TextView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        instance = this
    }

    override fun onDetach() {
        super.onDetach()
        instance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySystemBarStyle()

        // Pages and titles are paired by index, so both arrays must keep the same order and
        // length.
        viewPager.adapter = FragmentPagerImpl(
            childFragmentManager,
            arrayOf(
                SynthesisFragment(),
                AlertFragment(),
                KnowledgeFragment(),
                CourseFragment()
            ),
            listOf(
                R.string.synthesis,
                R.string.alert,
                R.string.knowledge,
                R.string.course
            ).map {
                getString(it)
            }.toTypedArray()
        )
        // Links the tab layout to the pager's adapter, which builds one tab per page and keeps tab
        // selection and paging in step.
        discoveryTabLayout.setupWithViewPager(viewPager)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            discoveryTabLayout.addOnTabSelectedListener(DiscoveryTabListener(this))
        }
    }

}
