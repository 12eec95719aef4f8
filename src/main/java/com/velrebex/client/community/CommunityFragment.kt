/*
 * Shows the community screen from fragment_community and adds no view setup of its own. Each
 * lifecycle callback logs a trace, and all but onCreateView and onViewCreated then defer to
 * BaseFragment.
 */
package com.velrebex.client.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.main.ui.BaseFragment

class CommunityFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_community
    }

    override fun onCreate(bundle: Bundle?) {
        Logger.trace("")
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        Logger.trace("")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Logger.trace("")
    }

    override fun onStart() {
        Logger.trace("")
        super.onStart()
    }

    override fun onResume() {
        Logger.trace("")
        super.onResume()
    }

    override fun onPause() {
        Logger.trace("")
        super.onPause()
    }

    override fun onStop() {
        Logger.trace("")
        super.onStop()
    }

    override fun onDestroy() {
        Logger.trace("")
        super.onDestroy()
    }
}
