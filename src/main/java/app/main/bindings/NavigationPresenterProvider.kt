/*
 * Builds a MainTabController from the main activity and its bottom navigation view; invoke only
 * after the layout holding R.id.navigation is set.
 */
package app.main.bindings

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrebex.client.R
import com.velrebex.client.main.ui.MainActivity
import app.navigation.MainTabController

class NavigationPresenterProvider(
          private val mainActivity:MainActivity):()->MainTabController {
    override fun invoke(): MainTabController {
       val view = mainActivity.findViewById<BottomNavigationView>(R.id.navigation)
        return MainTabController(mainActivity,view)
    }
}
