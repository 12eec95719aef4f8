/*
 * Styles the window's status and navigation bars for each fragment. Subclasses choose the colour
 * resource and whether the bars use light mode with dark icons. applySystemBarStyle runs when the
 * view is created and again whenever the fragment is shown, because fragments that are shown and
 * hidden share one window. Each pass first resets systemUiVisibility to 0, so flags set by another
 * fragment don't carry over.
 */
package com.velrebex.client.main.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.velrebex.client.R

abstract class MainFragment : BaseFragment() {

    open val useLightStatusBar: Boolean
        get() = true

    open val statusBarColor: Int
        get() = R.color.outside

    fun applySystemBarStyle() {
        val activity = activity ?: return
        val window = activity.window ?: return
        val decor = window.decorView
        decor.systemUiVisibility = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)
            // Both bars get the same colour resource.
            window.navigationBarColor = ContextCompat.getColor(activity, statusBarColor)
        }
        if (useLightStatusBar) {
            when {
                // The light navigation-bar flag needs API 26. On API 23 to 25 only the status bar
                // can be made light. Below 23, only the reset to 0 applies.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Clearing the flags on every change means a hidden fragment leaves no light-bar flags
        // behind.
        activity?.window?.decorView?.systemUiVisibility = 0
        if (!hidden) applySystemBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySystemBarStyle()
    }
}
